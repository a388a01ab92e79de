/*
 * Turns a content or file Uri into a filesystem path, and decodes an image file downsampled toward
 * a target size. getFilePath handles document Uris by their authority and document id, either
 * building an external-storage path or querying MediaStore; it handles other Uris by scheme. All
 * queries go through getDataColumn, which reads one column from the first row. decodeSampledBitmap
 * stands alone: it reads the image bounds first, then decodes with a power-of-two sample size.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Uri 解析文件路径，按指定尺寸采样解码图片
 */

public class ImageUriUtils {

    static {
        StringDecoder.decode("");
    }

    /**
     * Returns null when no branch matches. This includes a document Uri with an unrecognized
     * authority, and an external-storage document whose type does not match.
     */
    public static String getFilePath(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri,则通过document id来进行处理
            if (StringDecoder.decode("").equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id must contain the separator, or split[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] split = docId.split(StringDecoder.decode(""));
                String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return filePath;
                }
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);

                // The document id must be numeric, or Long.valueOf throws NumberFormatException;
                // it is appended as the row id to a fixed base Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }

                filePath = getDataColumn(context, contentUri, null, null);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                return filePath;
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(""));

                String type = split[0];

                // Stays null if the type matches none of the three media kinds, and is passed on
                // as null.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = StringDecoder.decode("");
                // The part after the separator is the single selection argument, which identifies
                // the row.
                String[] selectionArgs = new String[]{split[1]};
                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return filePath;
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

            if (StringDecoder.decode("").equals(uri.getAuthority())) {
                // For this authority the path is taken straight from the Uri, with no query.
                filePath = uri.getLastPathSegment();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return filePath;
            }

            filePath = getDataColumn(context, uri, null, null);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return filePath;
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // Plain file Uris already carry the path.
            filePath = uri.getPath();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return filePath;
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return filePath;
    }

    /**
     * Loops while halving once more keeps both sides at or above the target. With a 4000x3000
     * image and a 1000x750 target, the size goes 1 to 2 to 4 and stops, because 4000/4/2 = 500 is
     * below 1000; the decode is about 1000x750. Width and height must be positive for the loop to
     * end normally.
     */
    public static Bitmap decodeSampledBitmap(String mCameraImagePath, int width, int height) {
        File image;
        try {
            image = new File(mCameraImagePath);
            BitmapFactory.Options boptions = new BitmapFactory.Options();
            // Only the bounds are decoded: no pixels are allocated, and outWidth and outHeight are
            // filled in.
            boptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(image), null, boptions);
            int inSampleSize = 1;
            while (boptions.outWidth / inSampleSize / 2 >= width && boptions.outHeight / inSampleSize / 2 >= height) {
                inSampleSize = inSampleSize * 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            // A fresh stream is opened because the first one was read for the bounds.
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(image), null, options);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row's value for the single projected column. It returns null when the
     * cursor is null or empty. The finally block closes the cursor on every path, including the
     * early return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = StringDecoder.decode("");
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider does not return the column.
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                String s = cursor.getString(columnIndex);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return s;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

}
