/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.raldanex.wenjiansaomiaowang;

public class DataBindingTriggerClass {

}
