/*
 * An empty subclass that takes all behaviour from ParentElement.
 */
package com.valnetra.framework.utilities.webElements;

public class UIPage extends ParentElement {
}
