/*
 * Saves a search result's image to a local file. It picks the original or thumbnail URL, has Glide
 * download that URL to a file Glide manages, reads the file into memory and writes the bytes to
 * the target path.
 */
package galdevia.imagesearcher.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import galdevia.imagesearcher.api.GoogleSearchResult;

import timber.log.Timber;

public class ImageUtil {


    /**
     * Downloads the image of the given result through Glide and writes it to the given file.
     */
    public static void saveImage(Context context, File imageFile, GoogleSearchResult imageObj, boolean useOriginalImageUrl)
            throws InterruptedException, ExecutionException, IOException {
        Timber.d("saving image to local disk with this params: useOriginalImageUrl: %b, Google Search Result: %s", useOriginalImageUrl, imageObj.toString());
        String imageUrl;
        if (useOriginalImageUrl) {
            imageUrl = imageObj.originalImageUrl;
        } else {
            imageUrl = imageObj.thumbnailUrl;
        }
        // get() blocks until the download finishes, so call this off the main thread; download
        // failures surface as ExecutionException, and interruption surfaces as
        // InterruptedException.
        File f = Glide.with(context).load(imageUrl)
                .downloadOnly(imageObj.width, imageObj.height).get();
        byte[] imageData = new byte[(int) f.length()];
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
        try {
            bis.read(imageData, 0, imageData.length);
        } finally {
            bis.close();
        }

        // Creates any missing parent directories so the output stream can open the target path.
        imageFile.getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(imageFile);
        try {
            fos.write(imageData);
            // Forces the written bytes to the storage device before the stream closes.
            fos.getFD().sync();
        } finally {
            fos.close();
        }
    }
}
