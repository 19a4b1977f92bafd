/*
 * Downloads a URL into a private app file and opens that file again for parsing.
 * fetchStreamFromServer sets 15-second connect and read timeouts and asks for gzip. It unwraps the
 * body when the server answers with gzip encoding, copies it into the named file and reports
 * SUCCESS or FAIL. getInputStreamFromFile then opens the same file name. Callers should check the
 * status first, because a failed fetch can leave an older or partly written file.
 */
package com.lge.wearable.clock.weather3d;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class StreamFetcher {
    private static final String TAG = "StreamFetcher";
    /**
     * In milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT_MILLISEC = 15000;

    /**
     * This method fetches stream from server and saves it into file. And it
     * return status which indicate whether server operation is good or bad.
     * 
     * @param url
     * @param context
     * @param outputFilePath
     * @return StreamFetcherStatus
     */
    public static StreamFetcherStatus fetchStreamFromServer(Context context, URL url, String outputFilePath) {
        HttpURLConnection htmlConn = null;
        InputStream htmlInputStream = null;
        FileOutputStream fileOutputStream = null;

          Log.w(TAG, "fetchStreamFromServer");
        // Stays FAIL unless the whole body has been copied and the streams closed.
        StreamFetcherStatus status = StreamFetcherStatus.FAIL;
          try {
              htmlConn = (HttpURLConnection) url.openConnection();
              htmlConn.setReadTimeout(TIMEOUT_MILLISEC);
              htmlConn.setConnectTimeout(TIMEOUT_MILLISEC);

              // Must come before getContentLength, which connects implicitly; request properties
              // can no longer be changed once connected.
              htmlConn.setRequestProperty("Accept-Encoding", "gzip");
              int contentLength = htmlConn.getContentLength();
              String encoding = htmlConn.getContentEncoding();
              // Gzip bodies are decompressed here, so the saved file holds the plain body.
              if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                htmlInputStream = new GZIPInputStream(htmlConn.getInputStream());
              } else {
                htmlInputStream = htmlConn.getInputStream();
              }
              // MODE_PRIVATE replaces any existing file of that name, so a copy that fails partway
              // leaves only the bytes written so far.
              fileOutputStream = context.openFileOutput(outputFilePath, Context.MODE_PRIVATE);

              byte[] buf = new byte[1024];
              int len;
            while ((len = htmlInputStream.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, len);
              }
              fileOutputStream.close();
              htmlInputStream.close();
              htmlConn.disconnect();
              Log.w(TAG, "SUCCESS : Content Length : " + contentLength);
              status = StreamFetcherStatus.SUCCESS;
          } catch (SocketTimeoutException e) {
              e.printStackTrace();
            Log.e(TAG, "SocketTimeoutException");
              status = StreamFetcherStatus.FAIL;
          } catch (Exception e) {
            Log.e(TAG, "Exception");
              e.printStackTrace();
              status = StreamFetcherStatus.FAIL;
          } finally {
              try {
                  if (htmlInputStream != null) {
                      htmlInputStream.close();
                  }
                  if (fileOutputStream != null) {
                      fileOutputStream.close();
                  }
                  if (htmlConn != null) {
                      htmlConn.disconnect();
                  }
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
          return status;
    }

    /**
     * Returns null instead of throwing when the file cannot be opened, e.g. before any successful
     * fetch; the caller must close the returned stream.
     */
    public static InputStream getInputStreamFromFile(Context context, String outputFilePath) {
        FileInputStream fileInputStream = null;
          try {
              fileInputStream = context.openFileInput(outputFilePath);
          } catch (Exception e) {
              e.printStackTrace();
              fileInputStream = null;
          }
          return fileInputStream;
      }
}
