package com.valnetra.framework.utilities.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLFileTest {

    private static final String EMPLOYEES = "src/test/resources/XMLFiles/employees.xml";

    @Test
    public void looksUpElementsChildrenAndAttributes() {
        assertEquals("employees", XMLFile.getRootNode(EMPLOYEES).getTagName());

        // salary is compared as a number, and two employees qualify.
        NodeList wellPaid = XMLFile.getElementsByXMLPath(EMPLOYEES, "//employee[salary>=10000]/firstname");
        assertEquals(2, wellPaid.getLength());
        // item(1) is the second match in document order.
        assertEquals("Isla", wellPaid.item(1).getTextContent());

        Map<Integer, String> second = XMLFile.getChildTagsAndValues(EMPLOYEES, "//employee[@ID='2']/detail");
        // All children of one matched element are joined as "tag: value\n" under one key, starting
        // at 0.
        assertEquals("department: Draw Games\nrole: Analyst\n", second.get(0));

        Element first = (Element) XMLFile.getElementsByXMLPath(EMPLOYEES, "//employee").item(0);
        // The first employee has only the ID attribute.
        assertEquals(Map.of("ID", "1"), XMLFile.getAttributeKeyValuesForAnElementNode(first));
    }

    @Test
    public void aMissingFileGivesNull() {
        // A missing file gives null from parsing and from the XPath lookup alike, not an
        // exception.
        assertNull(XMLFile.parseXMLFile("src/test/resources/XMLFiles/missing.xml"));
        assertNull(XMLFile.getElementsByXMLPath("src/test/resources/XMLFiles/missing.xml", "//employee"));
    }
}
