/*
 * A plain holder with public mutable fields, which MediaParser.parse fills one at a time.
 */
package com.cd.statussaver.util;

/**
 * What MediaParser finds on a TikTok video page: the video's URL, its file name and the page's
 * web id, which the video request sends back as a cookie.
 */
public class ParsedMedia {
    public String videoUrl;
    public String fileName;
    public String webId;
}
