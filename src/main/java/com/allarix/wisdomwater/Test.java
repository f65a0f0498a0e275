/*
 * Declares a program entry point whose main method does nothing.
 */
package com.allarix.wisdomwater;

public class Test {
    public static void main(String[] args) {
    }
}
