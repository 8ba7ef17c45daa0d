/*
 * Declares no fields or methods and, unlike its siblings, does not extend BaseAction.
 */
package com.pingan.mifi.music.actions;

public class UpdateProgramCountAction {
}
