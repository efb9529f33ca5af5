/*
 * Holds the settings of one named scenario, built either from a JSON object through fromJson or
 * from a name alone with fixed defaults. The full constructor maps an integer flag to multiPageOff
 * and splits the resolution text into width and height, which otherwise stay at 1920 by 1080.
 * fromJson reads every key with org.json opt getters, so absent keys give empty strings, zeros,
 * false or NaN instead of failing, and any exception while parsing is logged and turned into a
 * null result.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

public class DocumentReaderScenario {

    public final String name;
    public final String caption;
    public final String description;
    public final boolean multiPageOff;
    public final double frameKWHLandscape;
    public final double frameKWHPortrait;
    public final double frameKWHDoublePageSpreadPortrait;
    public final double frameKWHDoublePageSpreadLandscape;
    public final int frameOrientation;
    public final boolean uvTorch;
    public final boolean faceExt;
    /**
     * Not final, unlike the other settings flags, so it can be changed after construction.
     */
    public boolean seriesProcessMode;
    public final boolean manualCrop;

    public String resolution;
    /**
     * These defaults are kept when resolution is null or empty, or when its part fails to parse.
     */
    public int width = 1920;
    public int height = 1080;

    public DocumentReaderScenario(String name, String caption, String description, int multiPageOff,
                                  double frameKWHLandscape, double frameKWHPortrait, double frameKWHDoublePageSpreadPortrait, double frameKWHDoublePageSpreadLandscape, int frameOrientation,
                                  boolean uvTorch, boolean faceExt, boolean seriesProcessMode, boolean manualCrop, String resolution) {
        this.name = name;
        this.caption = caption;
        this.description = description;
        // Only 1 counts as true; 0, 2 or -1 all give false.
        this.multiPageOff = (multiPageOff == 1);
        this.frameKWHLandscape = frameKWHLandscape;
        this.frameKWHPortrait = frameKWHPortrait;
        this.frameKWHDoublePageSpreadPortrait = frameKWHDoublePageSpreadPortrait;
        this.frameKWHDoublePageSpreadLandscape = frameKWHDoublePageSpreadLandscape;
        this.frameOrientation = frameOrientation;
        this.uvTorch = uvTorch;
        this.faceExt = faceExt;
        this.seriesProcessMode = seriesProcessMode;
        this.manualCrop = manualCrop;
        this.resolution = resolution;

        // Each half is parsed in its own try, so one bad half does not spoil the other: "1280x720"
        // gives 1280 by 720, "1280" gives 1280 by 1080, and "abcx720" logs the error and gives
        // 1920 by 720.
        if (resolution != null && !resolution.isEmpty()) {
            String[] split = resolution.split("x");
            try {
                width = Integer.parseInt(split[0]);
            } catch (NumberFormatException e) {
                DocumentReader.Instance().LOG.e(e);
            }
            try {
                // The length check keeps a resolution with no x from indexing past the end of the
                // split array.
                if (split.length > 1) height = Integer.parseInt(split[1]);
            } catch (NumberFormatException e) {
                DocumentReader.Instance().LOG.e(e);
            }
        }
    }

    /**
     * Name-only form: multi-page off, zero frame ratios and orientation, and all flags false; the
     * empty resolution skips parsing, which leaves 1920 by 1080.
     */
    public DocumentReaderScenario(String name) {
        this.name = name;
        this.caption = "";
        this.description = "";
        this.multiPageOff = true;
        this.frameKWHLandscape = 0.0;
        this.frameKWHPortrait = 0.0;
        this.frameKWHDoublePageSpreadPortrait = 0.0;
        this.frameKWHDoublePageSpreadLandscape = 0.0;
        this.frameOrientation = 0;
        this.uvTorch = false;
        this.faceExt = false;
        this.seriesProcessMode = false;
        this.manualCrop = false;
        this.resolution = "";
    }

    /**
     * The description comes from the key desc, and faceExt is read as an integer where only 1
     * means true, while UVTorch and the other flags are read as booleans.
     */
    public static DocumentReaderScenario fromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return new DocumentReaderScenario(
                    jsonObject.optString("name"),
                    jsonObject.optString("caption"),
                    jsonObject.optString("desc"),
                    jsonObject.optInt("multiPageOff"),
                    jsonObject.optDouble("frameKWHLandscape"),
                    jsonObject.optDouble("frameKWHPortrait"),
                    jsonObject.optDouble("frameKWHDoublePageSpreadPortrait"),
                    jsonObject.optDouble("frameKWHDoublePageSpreadLandscape"),
                    jsonObject.optInt("frameOrientation"),
                    jsonObject.optBoolean("UVTorch"),
                    jsonObject.optInt("faceExt", 0) == 1,
                    jsonObject.optBoolean("seriesProcessMode"),
                    jsonObject.optBoolean("manualCrop"),
                    jsonObject.optString("resolution")
            );
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }
}
