package com.valnetra.framework.utilities.file;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runnable demonstration of the XMLFile helpers against a sample employees file read from a
 * working-directory path.
 */
public class XMLParserTest {
	
	/*  *********************************  */
		/*  PARSE AN XML FILE AND CONVERT IT TO DOM DOC OBJECT  */
		/*  PARSE THE XML FILE AND GET THE ROOT ELEMENT(NODE)  */
		/*  GET ALL FILTERED ELEMENTS for THE PATH SPECIFIED in PASSED NODE  */
		/*  GET TAG NAMES AND VALUES OF ALL CHILD ELEMENTS FOR PASSED ELEMENT(NODE)  */
		/*  GET ALL THE ATTRIBUTES AND THEIR VALUES FOR THE ELEMENT (NODE) from PARSED DOM Doc  */
	/*  *********************************  */
	
	public static void main(String[] args) throws Exception {

		System.out.println("FUNCTION CALL TO PARSE THE XML FILE");
		 
		String xmlFilePath = "src/test/resources/XMLFiles/employees.xml";
		// The result is discarded; this call only shows that parsing works.
		XMLFile.parseXMLFile(xmlFilePath);

		System.out.println("\n\nFUNCTION CALL TO GET THE ROOT NODE AND PRINT THE TAG NAME");
		 
		Element rootNode = XMLFile.getRootNode(xmlFilePath);
		// Throws a NullPointerException if the file is missing, because getRootNode does not guard
		// against a null document.
		System.out.println(rootNode.getTagName());
		
		System.out.println("\n\nFUNCTION CALL TO RETRIEVE THE ELEMENTS WITH THE TAG AND ITS CHILD ELEMENTS");
		
		HashMap<Integer, String> tagValuesOfAnElement = XMLFile.getChildTagsAndValues(xmlFilePath, "//detail");
		// HashMap keys are not guaranteed to iterate in insertion order, so the output may not
		// follow document order.
		for (Integer key : tagValuesOfAnElement.keySet()) {
			System.out.println(tagValuesOfAnElement.get(key));
		}
		
		System.out.println("PRINTING ALL NODES IN AN XML FILE");
		XMLFile.printAllNodes(xmlFilePath);
				
		/*  *********************************  */
		/*  *********************************  */
		
		/*  EXAMPLE -> USING THE NODE, FROM THE XML FILE, GET ALL THE ATTRIBUTE KEY-VALUES
		OF A NODE MATCHING THE CRITERIA  */
		 
		System.out.println("\n\nFUNCTION CALL TO GET ALL THE ATTRIBUTES OF AN ELEMENT");
		 
		NodeList elementNodes = XMLFile.getElementsByXMLPath(xmlFilePath, "//employee");
		// Assumes at least one employee matches. Otherwise item(0) returns null and the attribute
		// lookup fails.
		Element firstEmployeeElement = (Element) elementNodes.item(0);
		
		HashMap<String, String> attributesDict = XMLFile.getAttributeKeyValuesForAnElementNode(firstEmployeeElement);
		for (String key : attributesDict.keySet()) {
			System.out.println(key + "=" + attributesDict.get(key));
		}
				
		/*  *********************************  */
		/*  *********************************  */

		/*  EXAMPLE -> USING THE FILTERED NODES, FROM THE XML FILE, GET ALL THIER CHILD NODES CHECKING FOR SPECIFIC ATTRIBUTE  */
		 
		System.out.println("\n\nFUNCTION CALL TO GET ALL THE CHILD NODES OF AN ELEMENT WITH SPECIFIC ATTRIBUTE");
		 
		HashMap<Integer, String> childNodesOfAnElement = XMLFile.getChildTagsAndValues(xmlFilePath, "//employee[@ID='2']");
		for (Integer key : childNodesOfAnElement.keySet()) {
			System.out.println(childNodesOfAnElement.get(key));
		}
				
		/*  *********************************  */
		/*  *********************************  */

		/*  EXAMPLE -> USING THE FILTERED NODES, FROM THE XML FILE, GET ALL THIER CHILD NODES CHECKING FOR CONDITIONS    */
		 
		System.out.println("\n\nFUNCTION CALL TO GET ALL THE CHILD NODES OF AN ELEMENT WITH CONDITIONS");
		 
		// The XPath compares the ID attribute as a number, so only IDs above 1 match.
		HashMap<Integer, String> childNodesOfAnElement2 = XMLFile.getChildTagsAndValues(xmlFilePath, "//employee[@ID>1]");
		for (Integer key : childNodesOfAnElement2.keySet()) {
			System.out.println(childNodesOfAnElement2.get(key));
		}
				
		/*  *********************************  */
		/*  *********************************  */
		
		/*  EXAMPLE -> LIST THE EMPLOYEE USER NAME HAVING SALARY GTEQ 10K    */
		 
		System.out.println("\n\nFUNCTION CALL TO LIST THE EMPLOYEE USER NAME HAVING SALARY >10000");
		 
		// The >= compares salary as a number, so 10000 itself is included, despite the ">10000" in
		// the printed heading.
		NodeList employeesWithGreatSalary = XMLFile.getElementsByXMLPath(xmlFilePath, "//employee[salary>=10000]");
		for (int employeeCnt=0;employeeCnt<employeesWithGreatSalary.getLength(); employeeCnt++){
			Element employee = (Element) employeesWithGreatSalary.item(employeeCnt);
			// Assumes each matched employee has firstname and lastname children. Otherwise item(0)
			// is null and this throws.
			String firstName = employee.getElementsByTagName("firstname").item(0).getTextContent();
			String secondName = employee.getElementsByTagName("lastname").item(0).getTextContent();
			System.out.println(firstName +" "+secondName);
		}

	}

}
