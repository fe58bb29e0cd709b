/*
 * Persists one Stats object with Java serialization in a file under external storage, wrapped in a
 * Vector. saveAppData wraps the shared WordLandApplication.stats and writes it. loadAppData reads
 * the Vector back and replaces that shared object with its first element. Reading accepts only
 * four class names in the stream, and failures on either side are swallowed rather than thrown.
 */
package com.obrilio.wordland.android.model;

import android.os.Environment;

import com.obrilio.wordland.android.WordLandApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Vector;

public class Stats implements Serializable{
	
	public long score;
	public int hintCount;
	public long videoAdMilles;
	public long hintMilles;
	public int unlockedWordCount;
	public boolean canUseHint = true;
	public int startCount = 0;
	public int tryCount;
	public boolean isRatePopupShown = false;
	public String wordCountsOfDay;
	
	public boolean isTutorialShown;
	public boolean isLevelDialogShown;
	
	public static final String FILE_STATSDATA = "FILE_STATDATA";
	public static final String FILE_STATSDATA_DIRECTORY = "/FuzzyMobileGames/WordLandENG";
	
	/**
	 * When the file is missing, unreadable or rejected, getFileContents returns null and the
	 * current shared stats stay as they are.
	 */
	public static void loadAppData(){
		Vector<Stats> appdataVector = getFileContents();
		if(appdataVector!=null){
			WordLandApplication.stats = appdataVector.get(0);
			WordLandApplication.infoLog("WordLand", "Stats file loaded");
		}else{
			WordLandApplication.infoLog("WordLand", "Stats file null");
		}
	}
	
	public static void saveAppData(){
		Vector<Stats> appdataVector = new Vector<Stats>();
		appdataVector.add(WordLandApplication.stats);
		saveFile(appdataVector);
	}
	
	
	public static Vector getFileContents()
	{
		FileInputStream fis = null;
		try {
			File pathToExternalStorage = Environment.getExternalStorageDirectory();
			
		    File appDirectory = new File( pathToExternalStorage.getAbsolutePath() + FILE_STATSDATA_DIRECTORY);
		    File file = new File(appDirectory, FILE_STATSDATA);
			
			fis = new FileInputStream(file);
			// Only Vector, Stats, Object[] and String may be resolved. Any other class raises
			// InvalidClassException, which the catch below turns into a null result. A new field
			// of another serializable type therefore needs its class name added here.
			ObjectInputStream in = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!name.equals(Vector.class.getName())
							&& !name.equals(Stats.class.getName())
							&& !name.equals(Object[].class.getName())
							&& !name.equals(String.class.getName())) {
						throw new InvalidClassException(name);
					}
					return super.resolveClass(desc);
				}
			};
			Vector data = (Vector) in.readObject();
			in.close();
			return data;
		} catch (Exception e) {
			// On success in.close() has already closed the underlying stream, so the raw stream is
			// closed here only on the failure path.
			try {
				if (fis != null) fis.close();
			} catch (IOException ignored) {
			}
			return null;
		}

	}

	public static void saveFile(Vector data)
	{
		FileOutputStream fos = null;
		try {
			File pathToExternalStorage = Environment.getExternalStorageDirectory();
			
		    File appDirectory = new File( pathToExternalStorage.getAbsolutePath() + FILE_STATSDATA_DIRECTORY);
		    // Creates the directory first, since opening a file in a missing directory fails.
		    appDirectory.mkdirs();
		    File file = new File(appDirectory, FILE_STATSDATA);
			
			fos = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(data);
			out.close();

		} catch (Exception e) {
			// Errors are only printed, so callers cannot tell that a save did not happen.
			e.printStackTrace();
			try {
				if (fos != null) fos.close();
			} catch (IOException ignored) {
			}
		}
	}

	
}
