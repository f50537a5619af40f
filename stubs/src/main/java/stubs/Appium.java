/*
 * Stands in for an Appium server driving an Android device, which can't be had here: the W3C
 * WebDriver paths that AndroidDriver and Serenity call, over the app's screens held as small
 * UI-hierarchy XML files (appium/ on the classpath). Lookups see only the on-screen part of the
 * current screen; scrolling a scrollable view brings its off-screen children in.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handle strips the /appium prefix, creates sessions, and runs each session command through
 * command while holding that session's lock, wrapping every answer as {"value": ...} and turning
 * each Refusal into a WebDriver error body. A Session parses each screen's XML on first use. For
 * every view marked scrollable it keeps all the element children in a Scroll and leaves only the
 * visible window attached, so XPath and id lookups see just that window. Element references are
 * random UUIDs kept per element. A reference goes stale once its element is detached by scrolling
 * or another screen becomes current. Clicks change attributes in place and may switch the current
 * screen through a "next" attribute.
 */
public class Appium {

    static final String ELEMENT_KEY = "element-6066-11e4-a52e-4f735466cecf";
    static final String FIRST_SCREEN = "login";
    private static final Pattern SESSION_PATH = Pattern.compile("session/([^/]+)(?:/(.*))?");
    private static final Pattern ELEMENT_PATH = Pattern.compile("element/([^/]+)/(.+)");
    private static final Pattern UI_SCROLLABLE = Pattern.compile("new UiScrollable\\(new UiSelector\\(\\)\\.scrollable\\(true\\)\\.instance\\((\\d+)\\)\\)\\.(scrollForward|scrollBackward)\\(\\)");

    private final Map<String, Session> sessions = new HashMap<>();

    /** The children of a scrollable view, of which "visible" from "offset" on are on screen. */
    static class Scroll {
        final List<Element> items = new ArrayList<>();
        final int visible;
        int offset;

        Scroll(int prmVisible) {
            visible = prmVisible;
        }
    }

    /** One device session: the app's screens, the one showing, and the elements handed out. */
    static class Session {
        final Map<String, Document> screens = new HashMap<>();
        final Map<Element, Scroll> scrolls = new IdentityHashMap<>();
        final Map<String, Element> elements = new HashMap<>();
        final Map<Element, String> elementIds = new IdentityHashMap<>();
        String current = FIRST_SCREEN;

        Document screen() {
            return screens.computeIfAbsent(current, this::load);
        }

        private Document load(String prmName) {
            try (InputStream in = Appium.class.getResourceAsStream("/appium/" + prmName + ".xml")) {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                NodeList all = document.getElementsByTagName("*");
                List<Element> views = new ArrayList<>();
                for (int i = 0; i < all.getLength(); i++) {
                    Element view = (Element) all.item(i);
                    if ("true".equals(view.getAttribute("scrollable"))) {
                        Scroll scroll = new Scroll(Integer.parseInt(view.getAttribute("visible")));
                        for (Node child = view.getFirstChild(); child != null; child = child.getNextSibling()) {
                            if (child instanceof Element) {
                                scroll.items.add((Element) child);
                            }
                        }
                        scrolls.put(view, scroll);
                        views.add(view);
                    }
                }
                // Off-screen children are taken out only now, as the walk above reads a live list
                views.forEach(view -> show(view, scrolls.get(view)));
                return document;
            } catch (Exception Ex) {
                throw new IllegalStateException("No screen " + prmName, Ex);
            }
        }

        /** Puts the on-screen children of a scrollable view in place; true if that changed them. */
        boolean scroll(Element prmView, int prmSteps) {
            Scroll scroll = scrolls.get(prmView);
            int offset = Math.max(0, Math.min(scroll.items.size() - scroll.visible, scroll.offset + prmSteps * scroll.visible));
            boolean moved = offset != scroll.offset;
            scroll.offset = offset;
            show(prmView, scroll);
            return moved;
        }

        private static void show(Element prmView, Scroll prmScroll) {
            while (prmView.getFirstChild() != null) {
                prmView.removeChild(prmView.getFirstChild());
            }
            prmScroll.items.subList(prmScroll.offset, Math.min(prmScroll.items.size(), prmScroll.offset + prmScroll.visible)).forEach(prmView::appendChild);
        }

        boolean onScreen(Node prmNode) {
            Node node = prmNode;
            while (node.getParentNode() != null) {
                node = node.getParentNode();
            }
            return node == screen();
        }

        Map<String, String> reference(Element prmElement) {
            String id = elementIds.computeIfAbsent(prmElement, element -> UUID.randomUUID().toString());
            elements.put(id, prmElement);
            return Map.of(ELEMENT_KEY, id, "ELEMENT", id);
        }

        Element element(String prmId) {
            Element element = elements.get(prmId);
            if (element == null || !onScreen(element)) {
                throw new StandIns.Refusal(404, "stale element reference", "The element is no longer on screen");
            }
            return element;
        }
    }

    void handle(HttpExchange prmExchange) throws IOException {
        String path = prmExchange.getRequestURI().getPath().replaceFirst("^/appium/?", "");
        String method = prmExchange.getRequestMethod();
        byte[] bytes = prmExchange.getRequestBody().readAllBytes();
        JsonNode body = bytes.length == 0 ? StandIns.MAPPER.createObjectNode() : StandIns.MAPPER.readTree(bytes);
        try {
            Object value;
            Matcher sessionPath = SESSION_PATH.matcher(path);
            if (method.equals("POST") && path.equals("session")) {
                String id = UUID.randomUUID().toString();
                synchronized (sessions) {
                    sessions.put(id, new Session());
                }
                Map<String, Object> capabilities = new LinkedHashMap<>();
                body.path("capabilities").path("alwaysMatch").fields().forEachRemaining(entry -> capabilities.put(entry.getKey(), entry.getValue()));
                capabilities.put("platformName", "Android");
                capabilities.put("appium:automationName", "UiAutomator2");
                value = Map.of("sessionId", id, "capabilities", capabilities);
            } else if (method.equals("GET") && path.equals("status")) {
                value = Map.of("ready", true, "message", "Stand-in Appium server");
            } else if (sessionPath.matches() && sessions.containsKey(sessionPath.group(1))) {
                Session session = sessions.get(sessionPath.group(1));
                synchronized (session) {
                    value = command(session, method, sessionPath.group(2) == null ? "" : sessionPath.group(2), body);
                }
                if (method.equals("DELETE") && sessionPath.group(2) == null) {
                    sessions.remove(sessionPath.group(1));
                }
            } else {
                throw new StandIns.Refusal(404, "invalid session id", "No such session: " + path);
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("value", value);
            StandIns.sendJson(prmExchange, 200, answer);
        } catch (StandIns.Refusal error) {
            StandIns.sendJson(prmExchange, error.status, Map.of("value", Map.of("error", error.code, "message", error.getMessage(), "stacktrace", "")));
        }
    }

    private Object command(Session prmSession, String prmMethod, String prmCommand, JsonNode prmBody) {
        Matcher elementPath = ELEMENT_PATH.matcher(prmCommand);
        String route = prmMethod + " " + prmCommand;
        // Timeouts are accepted and ignored here, so a find that matches nothing fails at once,
        // unlike Appium, which applies the implicit wait before reporting no such element.
        if (route.equals("DELETE ") || route.equals("POST timeouts")) {
            return null;
        } else if (route.equals("GET source")) {
            return source(prmSession.screen());
        } else if (route.equals("GET screenshot")) {
            // The screenshot is always an all-black 108 by 192 PNG, unlike Appium, which captures
            // the device's screen.
            return blankScreenshot();
        } else if (route.equals("POST element") || route.equals("POST elements")) {
            List<Element> found = find(prmSession, prmBody.path("using").asText(), prmBody.path("value").asText());
            if (route.equals("POST elements")) {
                return found.stream().map(prmSession::reference).toList();
            } else if (found.isEmpty()) {
                throw new StandIns.Refusal(404, "no such element", "No element matches " + prmBody.path("value").asText());
            }
            return prmSession.reference(found.get(0));
        } else if (route.equals("POST execute/sync") && prmBody.path("script").asText().equals("mobile: scrollGesture")) {
            JsonNode gesture = prmBody.path("args").path(0);
            JsonNode target = gesture.path("elementId");
            Element view = prmSession.element(target.isTextual() ? target.asText() : target.path(ELEMENT_KEY).asText());
            // This answers whether the visible window moved, so the last step that reaches the end
            // still gives true; Appium instead answers whether the view can still scroll further
            // in that direction.
            return prmSession.scroll(scrollableOf(prmSession, view), gesture.path("direction").asText().equals("up") ? -1 : 1);
        } else if (elementPath.matches()) {
            Element element = prmSession.element(elementPath.group(1));
            String action = elementPath.group(2);
            if (action.equals("displayed")) {
                return !"false".equals(element.getAttribute("displayed"));
            } else if (action.equals("enabled")) {
                // Every element reports enabled here, whereas Appium reads the view's enabled
                // state.
                return true;
            } else if (action.equals("selected")) {
                return "true".equals(element.getAttribute("checked")) || "true".equals(element.getAttribute("selected"));
            } else if (action.equals("text")) {
                return element.getAttribute("text");
            } else if (action.equals("name")) {
                return element.getTagName();
            } else if (action.startsWith("attribute/")) {
                String name = action.substring("attribute/".length());
                return element.hasAttribute(name) ? element.getAttribute(name) : name.equals("outerText") ? text(element) : null;
            } else if (prmMethod.equals("POST") && action.equals("click")) {
                click(prmSession, element);
                return null;
            } else if (prmMethod.equals("POST") && action.equals("clear")) {
                element.setAttribute("text", "");
                return null;
            } else if (prmMethod.equals("POST") && action.equals("value")) {
                element.setAttribute("text", element.getAttribute("text") + prmBody.path("text").asText());
                return null;
            }
        }
        throw new StandIns.Refusal(404, "unknown command", "Not supported by the stand-in: " + route);
    }

    private static List<Element> find(Session prmSession, String prmUsing, String prmValue) {
        Document screen = prmSession.screen();
        List<Element> found = new ArrayList<>();
        try {
            if (prmUsing.equals("xpath") || prmUsing.equals("id")) {
                String xpath = prmUsing.equals("id") ? "//*[@resource-id='" + prmValue + "']" : prmValue;
                NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, screen, XPathConstants.NODESET);
                for (int i = 0; i < nodes.getLength(); i++) {
                    found.add((Element) nodes.item(i));
                }
            } else if (prmUsing.equals("-android uiautomator")) {
                Matcher scrollable = UI_SCROLLABLE.matcher(prmValue);
                if (!scrollable.matches()) {
                    // Only the UiScrollable scrollForward and scrollBackward form is read, while
                    // Appium's UiAutomator locator takes any UiSelector or UiScrollable
                    // expression.
                    throw new StandIns.Refusal(400, "invalid selector", "The stand-in reads only UiScrollable scrollForward and scrollBackward");
                }
                List<Element> views = prmSession.scrolls.keySet().stream().filter(prmSession::onScreen).toList();
                int instance = Integer.parseInt(scrollable.group(1));
                if (instance < views.size()) {
                    prmSession.scroll(views.get(instance), scrollable.group(2).equals("scrollForward") ? 1 : -1);
                    found.add(views.get(instance));
                }
            } else {
                throw new StandIns.Refusal(400, "invalid argument", "Unknown locator strategy " + prmUsing);
            }
        } catch (javax.xml.xpath.XPathExpressionException Ex) {
            throw new StandIns.Refusal(400, "invalid selector", Ex.getMessage());
        }
        return found;
    }

    /** The scrollable view itself, or the one holding the element. */
    private static Element scrollableOf(Session prmSession, Element prmElement) {
        for (Node node = prmElement; node instanceof Element; node = node.getParentNode()) {
            if (prmSession.scrolls.containsKey(node)) {
                return (Element) node;
            }
        }
        throw new StandIns.Refusal(400, "invalid argument", "The element is not in a scrollable view");
    }

    /**
     * A checkbox toggles, a list item becomes the selected one, a view with "reveals" shows the
     * hidden view of that id in its scrollable view, and a view with "next" opens that screen.
     */
    private static void click(Session prmSession, Element prmElement) {
        if ("true".equals(prmElement.getAttribute("checkable"))) {
            prmElement.setAttribute("checked", String.valueOf(!"true".equals(prmElement.getAttribute("checked"))));
        }
        Element parent = (Element) prmElement.getParentNode();
        if (parent.getTagName().equals("android.widget.ListView")) {
            prmSession.scrolls.get(parent).items.forEach(item -> item.setAttribute("selected", String.valueOf(item == prmElement)));
        }
        if (prmElement.hasAttribute("reveals")) {
            prmSession.scrolls.get(parent).items.stream().filter(item -> item.getAttribute("resource-id").equals(prmElement.getAttribute("reveals")))
                    .forEach(item -> item.setAttribute("displayed", "true"));
        }
        if (prmElement.hasAttribute("next")) {
            prmSession.current = prmElement.getAttribute("next");
        }
    }

    /** The text of the element and of the views inside it. */
    private static String text(Element prmElement) {
        StringBuilder text = new StringBuilder(prmElement.getAttribute("text"));
        NodeList inner = prmElement.getElementsByTagName("*");
        for (int i = 0; i < inner.getLength(); i++) {
            text.append(((Element) inner.item(i)).getAttribute("text"));
        }
        return text.toString();
    }

    private static String source(Document prmScreen) {
        try {
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(prmScreen), new StreamResult(xml));
            return xml.toString();
        } catch (Exception Ex) {
            throw new StandIns.Refusal(500, "unknown error", Ex.getMessage());
        }
    }

    private static String blankScreenshot() {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(108, 192, BufferedImage.TYPE_INT_RGB), "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (IOException Ex) {
            throw new StandIns.Refusal(500, "unknown error", Ex.getMessage());
        }
    }
}
