/*
 * Stand-in for the file downloader: the error that a failed download reports.
 */
package com.downloader;

/**
 * Empty here; PRDownloader's Error reports whether a server or connection error occurred.
 */
public class Error {
}
