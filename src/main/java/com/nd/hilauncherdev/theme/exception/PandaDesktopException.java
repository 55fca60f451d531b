package com.nd.hilauncherdev.theme.exception;

/**
 * A theme could not be read.
 */
public class PandaDesktopException extends Exception {
	public PandaDesktopException(String message) {
		super(message);
	}
}
