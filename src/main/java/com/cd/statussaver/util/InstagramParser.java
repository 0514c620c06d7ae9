/*
 * Pulls media links out of post JSON text and reads a profile's private flag from page HTML. In
 * both cases a regular expression cuts the embedded JSON out before it is parsed with org.json.
 * parseItems builds a MediaPost whose items each hold one URL and a video flag, and it returns
 * what it has gathered when parsing fails. isProfilePrivate follows a fixed key path and falls
 * back to a text search when that fails.
 */
package com.cd.statussaver.util;

import android.text.TextUtils;
import android.util.Log;

import com.cd.statussaver.model.MediaItem;
import com.cd.statussaver.model.MediaPost;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstagramParser {


    /**
     * The reluctant .+? stops at the first } followed by ;, and since . does not match line
     * breaks, the object must sit on one line. Group 1 is the object without the trailing
     * semicolon.
     */
    private static final Pattern SHARED_DATA_PATTERN =
            Pattern.compile("window\\._sharedData\\s*=\\s*(\\{.+?\\});");

    private static final Pattern MEDIA_PATTERN =
            Pattern.compile("\"shortcode_media\":(\\{.+\\})");

    /**
     * Returns group 1 of the first match. It returns null when input is null or empty, when
     * pattern is null, or when nothing matches.
     */
    private static String extractGroup(String input, Pattern pattern) {
        if (!TextUtils.isEmpty(input) && pattern != null) {
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    /**
     * Never returns null. On any parse error, including null json, it returns the items added so
     * far, possibly none.
     */
    public static MediaPost parseItems(String json) {
        MediaPost res = new MediaPost();
        try {
            // The greedy .+ runs from "items": to the last ] on the same line. Example: for
            // {"items":[{"media_type":1,...}]} the match is "items":[{...}], and wrapping it in
            // braces gives {"items":[{...}]}, a parseable object.
            Pattern itemsPattern =
                    Pattern.compile("\"items\":(\\[.+\\])");
            Matcher matcher = itemsPattern.matcher(json);
            Log.i("TAG", "json " + matcher);
            while (matcher.find()) {
                String match = matcher.group();
                String wrapped = "{" + match + "}";

                JSONObject root = new JSONObject(wrapped);
                // Only the first element of the items array is read for each match, and results
                // from all matches go into the same MediaPost.
                JSONObject item = root.getJSONArray("items").getJSONObject(0);
                int type = item.getInt("media_type");
                String code = item.getString("code");
                // The user fields are read with getters that throw. A match lacking user,
                // username, full_name, pk or profile_pic_url ends the whole parse before any of
                // its media is added.
                JSONObject owner = item.getJSONObject("user");
                String userName = owner.getString("username");
                String name = owner.getString("full_name");
                int userId = owner.getInt("pk");
                String url = owner.getString("profile_pic_url");

                // Type 8 walks carousel_media. A child of type 1 adds its first image candidate
                // URL with isVideo false, a child of type 2 adds its first video_versions URL with
                // isVideo true, and other child types add nothing.
                if (type == 8) {
                    JSONArray carousel = item.getJSONArray("carousel_media");
                    for (int j = 0; j < carousel.length(); j++) {
                        JSONObject child = carousel.getJSONObject(j);
                        int childType = child.getInt("media_type");


                        if (childType == 1) {
                            String imgUrl = child.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.isVideo = false;
                            String imgUrlHq = child.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            mediaItem.url = imgUrl;
                            res.items.add(mediaItem);
                        } else if (childType == 2) {
                            String videoUrl = child.getJSONArray("video_versions").getJSONObject(0).getString("url");
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.isVideo = true;
                            String imgUrlHq = child.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            mediaItem.url = videoUrl;
                            res.items.add(mediaItem);
                        }
                    }
                }

                // Types 2 and 1 each add one item: the first video version as a video, or the
                // first image candidate as a picture. Any type other than 1, 2 or 8 adds no item.
                if (type == 2) {
                    String videoUrl = item.getJSONArray("video_versions").getJSONObject(0).getString("url");
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.isVideo = true;
                    String imgUrlHq = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                    mediaItem.url = videoUrl;
                    res.items.add(mediaItem);

                }

                if (type == 1) {
                    String imgUrl = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.isVideo = false;
                    String imgUrlHq = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                    mediaItem.url = imgUrl;
                    res.items.add(mediaItem);

                }


                try {
                    String caption = item.getJSONObject("caption").getString("text");
                } catch (Exception ex) {

                }
            }
            return res;
        } catch (Exception e) {
            return res;
        }
    }


    /**
     * Reads entry_data, the first ProfilePage, graphql, user and is_private in turn. If extraction
     * or any step fails, it returns true only when the raw input contains "Page Not Found". So an
     * unparsable page with that phrase counts as private, and any other unparsable page as public.
     */
    public static boolean isProfilePrivate(String input) {
        try {
            final String jsonData = extractGroup(input, SHARED_DATA_PATTERN);


            final JSONObject data = new JSONObject(jsonData)
                    .getJSONObject("entry_data")
                    .getJSONArray("ProfilePage")
                    .getJSONObject(0)
                    .getJSONObject("graphql")
                    .getJSONObject("user");
            return data.getBoolean("is_private");
        } catch (Exception ex) {
            if (input.contains("Page Not Found")) {
                return true;
            } else {
                return false;
            }

        }

    }


}
