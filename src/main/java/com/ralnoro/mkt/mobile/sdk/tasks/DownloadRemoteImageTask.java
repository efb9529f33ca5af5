/*
 * Downloads a remote file into a randomly named file under the SDK's remote files directory and
 * reports the outcome through a Callback. run first checks the URL and creates the directory if
 * needed. It then opens the connection through AppConnectInternal and the Callback connection
 * hooks, and copies the body only for an HTTP 200 response. The local path is recorded only after
 * a full copy. The finally block uses that path to choose between deleting the leftover file and
 * calling downloadComplete.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class DownloadRemoteImageTask extends BaseSASCollectorTask {
	private static final String TAG = DownloadRemoteImageTask.class.getSimpleName();
	private String url;
	private String localFilePath;
	private Callback callback;
	private static Object lock = new Object();
	
	public DownloadRemoteImageTask( String remoteUrl, Callback callback ) {
		super();
		this.url = remoteUrl;
		this.callback = callback;
	}
	
	@Override
	public void run(){
		final String urlStr;
		// A null or empty URL fails at once, without touching the disk or the network.
		if( this.url == null || this.url.length() == 0 ) {
			urlStr = "Invalid input URL: " + this.url;
			SLog.e(TAG, urlStr);
			if( this.callback != null ) {
				this.callback.downloadFailure(urlStr);
			}
		} else {
			FileOutputStream out = null;
			InputStream in = null;
			File remoteFile = null;
			try{
				final File remoteImgDir = InternalSingleton.get().getRemoteFilesDir();
				if( !remoteImgDir.exists() ) {
					if( !remoteImgDir.mkdirs() ) {
						urlStr = "Failed to create remote image dir structure at "+remoteImgDir.getAbsolutePath();
						SLog.e(TAG, urlStr);
						if( this.callback != null ) {
							this.callback.downloadFailure(urlStr);
						}
						return;
					}
				}
				// A random UUID name gives each download its own file. The file is created before
				// the request, so a failed request leaves an empty file for the finally block to
				// delete.
				remoteFile = new File(remoteImgDir, UUID.randomUUID().toString());
				out = new FileOutputStream(remoteFile);
				{
					final URL requestUrl = new URL(this.url);
					SLog.d( TAG, "Downloading %s", requestUrl );
					final URLConnection connection = AppConnectInternal.openConnection(requestUrl);
					com.dynatrace.android.callback.Callback.openConnection(connection);
					if( connection instanceof HttpURLConnection ) {
						final HttpURLConnection conn = (HttpURLConnection) connection;
						final int resCode = com.dynatrace.android.callback.Callback.getResponseCode(conn);
						if( resCode == HttpURLConnection.HTTP_OK ) {
							final byte[] buf = new byte[1024];
							in = com.dynatrace.android.callback.Callback.getInputStream(connection);
							int byteCount = 0;
							int read = 0;
							// Reads in 1024-byte chunks until read returns -1 at end of stream; a
							// read of 0 also ends the loop.
							while( (read = in.read( buf )) > 0 ) {
								byteCount += read;
								out.write(buf, 0, read);
							}
							SLog.d(TAG, "Download complete %d bytes", byteCount);
							this.localFilePath = remoteFile.getAbsolutePath();
						} else {
							// Any status other than 200 counts as a failure here, including a
							// redirect such as 301.
							urlStr = "Unexpected HTTP response: "+com.dynatrace.android.callback.Callback.getResponseCode(conn);
							SLog.e(TAG, urlStr);
							if( this.callback != null ) {
								this.callback.downloadFailure(urlStr);
							}
						}						
					} else {
						urlStr = "Unexpected URLConnection type: "+connection.getClass().getName();
						SLog.e(TAG, urlStr);
						if( this.callback != null ) {
							this.callback.downloadFailure(urlStr);
						}						
					}
				}
			} catch( Throwable t ) {
				SLog.e(t, TAG, "Exception while downloading remote image.");
				if( this.callback != null ) {
					this.callback.downloadFailure("Exception while downloading remote image: "+t.getClass().getName());
				}
			} finally {
				try{
					if( out != null ) {
						out.close();
					}
					if( in != null ) {
						in.close();
					}
				} catch( Exception e ) {
					SLog.e(e, TAG, "Error closing remote download resources: "+e.getMessage());
				}
				// localFilePath is set only after a full copy, so a null value here means the
				// download failed and the partial file is removed.
				if( this.localFilePath == null && remoteFile != null ) {
					remoteFile.delete();
				}
				if( this.callback != null && this.localFilePath != null ) {
					try{
						// Exceptions thrown by the callback are logged and swallowed, so they do
						// not escape run.
						this.callback.downloadComplete(this.localFilePath);
					} catch( Exception e ) {
						SLog.e(e, TAG, "Error executing download callback: %s", e.getMessage());
					}
				}					
			}

		}
	}
	
	public interface Callback {
		public void downloadFailure( String errMsg );
		public void downloadComplete( String localFilePath );
	}
	
}
