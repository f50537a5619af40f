package com.valnetra.framework.utilities.mailosaur;

import com.valnetra.framework.SerenityScenario;
import com.mailosaur.MailosaurClient;
import com.mailosaur.models.Message;
import com.mailosaur.models.MessageSearchParams;
import com.mailosaur.models.SearchCriteria;

import org.junit.Assert;

/**
 * This class the contains helper functions for Email Client
 */
public class EmailClient {
	/**
	 * The API key and base URL are read from SerenityScenario.configProp when each instance is
	 * created, so that configuration must be loaded before any EmailClient is constructed.
	 */
	public MailosaurClient mailosaur = new MailosaurClient(SerenityScenario.configProp.getProperty("mailosaur.APIKey"), SerenityScenario.configProp.getProperty("mailosaur.BaseURL"));
	
	private MessageSearchParams messageSearchParams = new MessageSearchParams();
	/**
	 * This constructor prepares EmailClient profile info    
	 */
	public EmailClient ()
	{
    	// Every search from this instance is limited to the configured server, because all three
    	// lookups share this one MessageSearchParams.
    	messageSearchParams.withServer(SerenityScenario.configProp.getProperty("mailosaur.ServerId")); 	
	}

    /**
     * Get Email Message by Sender ID
     */
	public Message getEmailMessageBySender (String prmSenderId)
	{
    	try
    	{
    		SearchCriteria criteria = new SearchCriteria();
    		criteria.withSentFrom(prmSenderId);
    		// Any failure, including no matching message, is printed and turned into a null
    		// return, so callers must check the result before using it.
    		return mailosaur.messages().get(messageSearchParams,criteria);	
    	} catch(Exception Ex)
    	{
    		Ex.printStackTrace();
    	}
    	return null;
	}
	/**
     * Get Email Message by Subject
     */
	public Message getEmailMessageBySubject (String prmSubjectText)
	{
		try
		{
			SearchCriteria criteria = new SearchCriteria();
			criteria.withSubject(prmSubjectText);
			// The subject is matched through the Mailosaur search criteria; only the single
			// message that get returns is passed back.
			return mailosaur.messages().get(messageSearchParams,criteria);		
		}catch (Exception Ex)
		{
			Ex.printStackTrace();
		}
		return null;
	}
	/**
     * Get Email Message by Recipient
     */
	public Message getEmailMessageByRecipient(String prmRecipientId)
	{
    	try
    	{
    		SearchCriteria criteria = new SearchCriteria();
    		criteria.withSentTo(prmRecipientId);
    		// Callers receive null on failure, just as with the sender and subject lookups.
    		return mailosaur.messages().get(messageSearchParams,criteria);
    	} catch(Exception Ex)
    	{
    		Ex.printStackTrace();
    	}
    	return null;

	}
   
	/**
	 * This function verifies Email Body
     */	
	public void assertEmailBody (Message prmMessage, String prmExpectedEmailBody) {
        Assert.assertNotNull(prmMessage);
        
        System.out.println(prmMessage.text().body());
        System.out.println(prmExpectedEmailBody);
        
        // Only the actual body is trimmed, so leading or trailing whitespace in the expected text
        // makes the comparison fail.
        Assert.assertEquals(prmExpectedEmailBody, prmMessage.text().body().trim());
    }
	/**
	 * This function verifies Email Subject
     */		
    public void assertEmailSubject (Message prmMessage, String prmExpectedEmailSubject) {
        Assert.assertNotNull(prmMessage);
        
        System.out.println(prmMessage.subject());
        
        Assert.assertEquals(prmExpectedEmailSubject, prmMessage.subject());
    }
    
	/**
	 * This function verifies Email Sender
     */	
    public void assertEmailSender (Message prmMessage, String prmExpectedSender) {
        Assert.assertNotNull(prmMessage);
        
        // Only the first address in the From list is compared; an empty list throws before the
        // assertion runs.
        Assert.assertEquals(prmExpectedSender, prmMessage.from().get(0).email());
    }
    
	/**
	 * This function verifies Email recipient
     */	
    public void assertRecipient (Message prmMessage, String prmExpectedRecipient) {
        Assert.assertNotNull(prmMessage);
        
        // Only the first To address is checked, so further recipients are ignored.
        Assert.assertEquals(prmExpectedRecipient, prmMessage.to().get(0).email());
    }
    /**
     * This function returns Transition Portal Verification Link
     */		
    public String getTransitionPortalVerificationLink(String prmRecipientId)
    {
    	try 
    	{
    		Message emailMessage = getEmailMessageByRecipient(prmRecipientId);
    		// The first link in the HTML part is taken as the verification link. A null message or
    		// an empty link list lands in the catch block, and the method returns null.
    		return emailMessage.html().links().get(0).href();
    	} catch (Exception Ex)
    	{
    		Ex.printStackTrace();
    	}
		return null;
    } 
}
