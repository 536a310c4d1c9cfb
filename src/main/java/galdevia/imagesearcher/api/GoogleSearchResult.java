/*
 * Holds one image result as plain public fields copied from a GoogleSearchApiResponse. It is
 * Serializable so DetailFragment can carry it in a Bundle and the tests can pass lists of it in
 * intents.
 */
package galdevia.imagesearcher.api;

import java.io.Serializable;

import galdevia.imagesearcher.model.GoogleSearchApiResponse;

/**
 * One image search result, read from a GoogleSearchApiResponse.
 */
public class GoogleSearchResult implements Serializable {
    public String id;
    public String title;
    public int width;
    public int height;
    /** The page the image was found on. */
    public String source;
    public String originalImageUrl;
    public String thumbnailUrl;
    public String imageType;

    public GoogleSearchResult(GoogleSearchApiResponse response) {
        id = response.id;
        title = response.pt;
        // ow and oh arrive as strings. Integer.parseInt throws NumberFormatException when either
        // is null or not a decimal number, so a malformed response fails in this constructor.
        width = Integer.parseInt(response.ow);
        height = Integer.parseInt(response.oh);
        source = response.ru;
        originalImageUrl = response.ou;
        thumbnailUrl = response.tu;
        imageType = response.ity;
    }

    /** png or gif for those image types, jpg for every other one. */
    public String getFileExtension() {
        // The literals are compared first, so a null imageType falls through to jpg instead of
        // throwing.
        if ("png".equals(imageType) || "gif".equals(imageType)) {
            return imageType;
        }
        return "jpg";
    }

    @Override
    public String toString() {
        return "Id: " + id
                + " Title: " + title
                + " Size: " + width + "x" + height
                + " Source: " + source
                + " OriginalImageUrl: " + originalImageUrl
                + " ThumbnailUrl: " + thumbnailUrl
                + " ImageType: " + imageType;
    }
}
