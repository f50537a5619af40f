/*
 * Provides static helpers that load an XML file into a DOM Document and query or print it. Every
 * helper that takes a file path parses the file itself, through parseXMLFile. That method keeps
 * external entities unresolved and normalizes text nodes. Failures are printed and turned into
 * null returns, which callers further down either catch or dereference. Results flow in this
 * order: parse, then evaluate an XPath into a NodeList, then format each matched element's child
 * elements into an index-keyed map. printAllNodes walks the tree recursively instead.
 */
package com.valnetra.framework.utilities.file;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLFile {
	
	/*  PARSE AN XML FILE AND CONVERT IT TO DOM DOC OBJECT  */
	public static Document parseXMLFile(String prmFilePath)
	{
		try
		{
			File xmlDocPath = new File(prmFilePath);
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Entity references stay as reference nodes in the tree instead of being replaced by
			// their text.
			documentBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document doc = documentBuilder.parse(xmlDocPath);
			// Merges adjacent text nodes and drops empty ones, so each run of text appears as one
			// node to getTextContent and child iteration.
			doc.getDocumentElement().normalize();
			return doc;
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
			// Any failure gives null, for example a missing file, malformed XML or an unsupported
			// parser feature. getRootNode dereferences the result directly, so a failed parse
			// reaches it as a NullPointerException.
			return null;
		}
	}
	
	/*  PARSE THE XML FILE AND GET THE ROOT ELEMENT(NODE)  */
	public static Element getRootNode(String prmFilePath)
	{
		Document parsedXMLDoc = parseXMLFile(prmFilePath);
		return parsedXMLDoc.getDocumentElement();
	}
	
	/*  GET NODE LIST OF ELEMENTS FOR PASSED FILTER (PATH)  */
	public static NodeList getElementsByXMLPath(String prmFilePath, String prmXMLPath)
	{
		try
		{
			parseXMLFile(prmFilePath);
			XPathFactory xPathfactory = XPathFactory.newInstance();
			XPath xpath = xPathfactory.newXPath();
			// NODESET makes the result a NodeList. An invalid expression or a failed parse is
			// caught below and gives null.
			return (NodeList) xpath.evaluate(prmXMLPath, parseXMLFile(prmFilePath), XPathConstants.NODESET);
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
			return null;
		}
	}
	
	/*  GET TAG NAMES AND VALUES OF ALL CHILD ELEMENTS FOR PASSED ELEMENT(NODE)  */
	public static HashMap<Integer, String> getChildTagsAndValues(String prmFilePath, String prmXMLPath)
	{

		// Keys are the positions of the matched elements in the NodeList. Each value is the "tag:
		// text" lines of that element's direct child elements.
		HashMap<Integer, String> childNodeValues = new HashMap<Integer, String>();
		try
		{
			NodeList nodeList = getElementsByXMLPath(prmFilePath, prmXMLPath);
			// If the lookup returned null, getLength throws here and the catch returns null.
			for (int eleCnt = 0; eleCnt<nodeList.getLength(); eleCnt++)
			{
				// The cast assumes the XPath selects elements. An attribute or text match throws
				// ClassCastException, and the method then returns null.
				Element element = (Element) nodeList.item(eleCnt);
				String tagValue = "";
				for (int childNodeCnt=0; childNodeCnt<element.getChildNodes().getLength(); childNodeCnt++)
				{
					Node childNode = element.getChildNodes().item(childNodeCnt);
					// Whitespace text and comment children are skipped, but the loop still counts
					// them.
					if (childNode.getNodeType() == Node.ELEMENT_NODE) {
						String tagName = childNode.getNodeName();
						String value = childNode.getTextContent();
						// Children <id>7</id><role>dev</role> build "id: 7\nrole: dev\n".
						tagValue = tagValue + tagName + ": " + value+"\n";
					}
					// The put runs on every child iteration and overwrites the same key with the
					// growing string, so only the complete text remains. An element with no child
					// nodes gets no entry.
					childNodeValues.put(eleCnt, tagValue);
				}
			}
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
			return null;
		}
		return childNodeValues;
	}
	
	/*  GET ALL THE ATTRIBUTES AND THIER VALUES FOR THE ELEMENT (NODE) from PARSED DOM Doc  */
	public static HashMap<String, String> getAttributeKeyValuesForAnElementNode(Element prmElementNode)
	{
		HashMap<String,String> keyValues = new HashMap<String, String>();
		NamedNodeMap nodeMap = prmElementNode.getAttributes();
		for (int attributeCnt=0;attributeCnt<nodeMap.getLength();attributeCnt++){
			// HashMap keeps no attribute order. Attribute names are unique within a well-formed
			// element.
			keyValues.put(nodeMap.item(attributeCnt).getNodeName(), nodeMap.item(attributeCnt).getNodeValue());
		}
		return keyValues;
	}
	
	public static void printAllNodes(String prmFilePath){
		try {
	          Document parsedXMLDoc = parseXMLFile(prmFilePath);
	          printChildNodesRecursive(parsedXMLDoc.getDocumentElement());
	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	}
	
	 public static void printChildNodesRecursive(Node node) {
		 // Only element nodes are printed. getTextContent includes all descendant text, so
		 // <a><b>x</b></a> prints "a: x" and then "b: x".
		 if (node.getNodeType() == Node.ELEMENT_NODE) {
	          System.out.println(node.getNodeName() + ": " + node.getTextContent());
	          NodeList children = node.getChildNodes();
	          for (int i = 0; i < children.getLength(); i++) {
	              Node child = children.item(i);
	              printChildNodesRecursive(child);
	          }
	      }
	 }
}
