/*
 * Stand-in for the file downloader: a download's progress, reported as data arrives.
 */
package com.downloader;

/**
 * Empty here; PRDownloader's Progress carries currentBytes and totalBytes.
 */
public class Progress {
}
