package com.lanrera.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velvovex.ytt.common.dto.AppMessagesDTO;
import com.velvovex.ytt.common.dto.CityVehicleFareDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.WalkthroughScreenDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to read and write cached data in local files
 */
public class FileCacheUtils {

	/**
	 * Checks if a file exists on the local file system.
	 * 
	 * @param fileName The value of fileName
	 * @param activity The parent activity
	 * @return true if the file does exist, else it returns false
	 */
	static boolean isFileExist(String fileName, Activity activity) {
		// getFileStreamPath resolves against the app's files directory, not the "ytt" directory
		// the object readers use.
		File file =  activity.getBaseContext().getFileStreamPath(fileName);
		   return file.exists();
	}

	/**
	 * Checks if a directory exists on the local file system.
	 * 
	 * @param fileName The value of fileName
	 * @param activity The parent activity
	 * @return true if the directory does exist, else it returns false
	 */
	static boolean isDirectoryExist(String fileName, Activity activity) {
		File file =  activity.getBaseContext().getFileStreamPath(fileName);
		   return file.isDirectory();
	}

	/**
	 * Writes the object to a specified file.
	 * 
	 * @param baseDirPath The base path of the file
	 * @param writeObject The object to be written into the file
	 * @param objectFileName The name of the file to write the object in
	 */
	public static void writeObjectToFile (File baseDirPath, Object writeObject, String objectFileName) {        
		// A null object writes nothing, so any existing file under that name is left as it was.
		if (writeObject != null)
		{
			ObjectOutputStream obOut = null;
			FileOutputStream fileout = null;
			try {
				// The readers below look only in the "ytt" directory from getDir, so callers must
				// pass that directory for the file to be read back.
				File objectFile = new File(baseDirPath, objectFileName);
				// FileOutputStream truncates an existing file, so each write replaces the previous
				// contents.
				fileout = new FileOutputStream(objectFile);
				obOut = new ObjectOutputStream(fileout);
				obOut.writeObject (writeObject);
				obOut.close();
				fileout.close();
			} catch (FileNotFoundException e) {
				Logging.log(e.getMessage());
			} catch (IOException e) {
				Logging.log(e.getMessage());
			} finally {
				try {
					if (obOut != null) {
						obOut.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				try {
					if (fileout != null) {
						fileout.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	   /**
	    * Reads the whole text content of a file; returns an empty string if nothing could be read.
	    */
	   public static String readData(String path,String fileName) {
	      String result = "";
	      String dataFileName = fileName;
	      // A missing file is only logged here; the FileInputStream below then throws, the catch
	      // swallows it, and the result stays "".
	      File file = new File(path, dataFileName);
	     if(file.exists()){
	      Logging.log("Writing queue object: readData- file exist");
	     }
	     else{

	      Logging.log("Writing queue object: readData- file doesn't exist");
	     }
	      BufferedReader reader = null;
	      try {
	         reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
	         List buffers = new ArrayList();
	         int bufSize = 8192;
	         int length = bufSize;
	         int totalSize = 0;
	         // Reads 8192-char chunks until read() returns -1. A zero-length read is skipped, and
	         // the loop condition is checked again.
	         while (length != -1)
	            {
	               char[] chunk = new char[bufSize];
	               length = reader.read(chunk, 0, bufSize);
	               if (length <= 0)
	               {
	                  continue;
	               }
	               Buffer buf = new Buffer();
	               buf.buffer = chunk;
	               // The last chunk is usually only partly filled, so its valid length is kept
	               // with it. For example, 20000 chars gives chunks of 8192, 8192 and 3616.
	               buf.bytes = length;
	               totalSize += length;
	               buffers.add(buf);
	            }
	            reader.close();
	            // An empty file leaves totalSize at 0, so "" is returned rather than an
	            // empty-array string.
	            if (totalSize > 0)
	            {
	               char[] data = new char[totalSize];
	               int offset = 0;
	               for (int index = 0; ; index++)
	               {
	                  if (index >= buffers.size())
	                  {
	                     result = new String(data);
	                     break;
	                  }
	                  Buffer buf = (Buffer)buffers.get(index);
	                  // Joins the chunks in read order into one array of exactly totalSize chars.
	                  System.arraycopy(buf.buffer, 0, data, offset, buf.bytes);
	                  offset += buf.bytes;
	               }
	            }
	      }
	      catch (Exception e) {
	         if (e != null)
	         {
	            Logging.log("error" + e.getMessage());
	         }
	      }
	      finally {
	         try {
	            if (reader != null)
	            {
	               reader.close();
	            }
	         } catch (IOException ex) {
	            ex.printStackTrace();
	         }
	      }
	      return result;
	   }
	   
	   /**
	    * One chunk from readData: the char array and how many of its chars hold data.
	    */
	   private static class Buffer
	   {
	   
	       public char[] buffer = null;
	   
	       public int bytes = 0;
	   
	   }
	   
	/**
	 * Returns previously saved object from file.
	 * 
	 * @param objectFileName File name to read from
	 * @return Previously saved object or null.
	 */
	public static Object readObjectFromFile(String objectFileName, Context contxt) {
		Object readObject=null;
		// getDir creates the private "ytt" directory if it does not exist yet.
		File baseDirPath=contxt.getDir("ytt", Context.MODE_PRIVATE);
		if(objectFileName == null)
			return readObject;
		File objectFile = new File(baseDirPath, objectFileName);
		if(!objectFile.exists())
			return readObject;
		ObjectInputStream obIn = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(objectFile);
			obIn = new ObjectInputStream(fileIn);
			// The file name decides which type is read. A name matching no branch returns null
			// even when the file exists.
			if(objectFileName.equals("user_info_dto")) {
				readObject = (UserInfoDTO) obIn.readObject();
				obIn.close();
			}
			if(objectFileName.equals("app_messages")) {
				readObject = (AppMessagesDTO) obIn.readObject();
				obIn.close();
			}
			if(objectFileName.equals("map_coordinate")) { 
				readObject = (ArrayList<CoordinateDTO>) obIn.readObject();
				obIn.close(); }
			if(objectFileName.equals("walk_through_dto")) {	
				readObject = (WalkthroughScreenDTO) obIn.readObject();
				obIn.close();	}
		} catch (StreamCorruptedException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (FileNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (IOException e) {
			// Any other I/O error, including a truncated stream, returns null.
			readObject = null;
			Logging.log(Log.getStackTraceString(e));
		} catch (ClassNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} finally {
			try {
				if (obIn != null) {
					obIn.close();
				} else if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return readObject;
	}

	/**
	 * Returns previously saved object from file.
	 * 
	 * @param objectFileName File name to read from
	 * @return Previously saved object or null.
	 */
	public static Object readCityFairObjectFromFile(String objectFileName, Context contxt) {
		Object readObject=null;
		File baseDirPath=contxt.getDir("ytt", Context.MODE_PRIVATE);
		if(objectFileName == null)
			return readObject;
		File objectFile = new File(baseDirPath, objectFileName);
		if(!objectFile.exists())
			return readObject;
		ObjectInputStream obIn = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(objectFile);
			obIn = new ObjectInputStream(fileIn);
			// Accepts "city_vehicle_dto" and "map_coordinate"; any other name returns null.
			if(objectFileName.equals("city_vehicle_dto")) {
				readObject = (CityVehicleFareDTO) obIn.readObject();
				obIn.close();
			}if(objectFileName.equals("map_coordinate")) { 
				readObject = (ArrayList<CoordinateDTO>) obIn.readObject();
				obIn.close();
			}
		} catch (StreamCorruptedException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (FileNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (IOException e) {
			readObject = null;
			Logging.log(Log.getStackTraceString(e));
		} catch (ClassNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} finally {
			try {
				if (obIn != null) {
					obIn.close();
				} else if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return readObject;
	}
	
	/**
	 * Returns previously saved object from file.
	 * 
	 * @param objectFileName File name to read from
	 * @return Previously saved object or null.
	 */
	public static Object readPickANDDropObjectFromFile(String objectFileName, Context contxt) {
		Object readObject = null;
		File baseDirPath = contxt.getDir("ytt", Context.MODE_PRIVATE);
		if(objectFileName == null)
			return  readObject;
		File objectFile = new File(baseDirPath, objectFileName);
		if(!objectFile.exists())
			return  readObject;
		ObjectInputStream obIn = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(objectFile);
			obIn = new ObjectInputStream(fileIn);
			// Accepts "pick_drop" and "map_coordinate"; any other name returns null.
			if(objectFileName.equals("pick_drop")) {
				readObject = (PickDropPointsDTO) obIn.readObject();	
				obIn.close();
			}
			if(objectFileName.equals("map_coordinate")) { 
				readObject = (ArrayList<CoordinateDTO>) obIn.readObject();
				obIn.close();
			}
		} catch (StreamCorruptedException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (FileNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (IOException e) {
			readObject = null;
			Logging.log(Log.getStackTraceString(e));
		} catch (ClassNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} finally {
			try {
				if (obIn != null) {
					obIn.close();
				} else if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return readObject;
	}
	
	/**
	 * Returns previously saved object from file.
	 * 
	 * @param objectFileName File name to read from
	 * @return Previously saved object or null.
	 */
	@SuppressWarnings("unchecked")
	public static List<CoordinateDTO> readLatLongObjectFromFile(String objectFileName, Context contxt) {
		List<CoordinateDTO> readObject=null;
		File baseDirPath=contxt.getDir("ytt", Context.MODE_PRIVATE);
		if(objectFileName == null)
			return readObject;
		File objectFile = new File(baseDirPath, objectFileName);
		if(!objectFile.exists())
			return readObject;
		ObjectInputStream obIn = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(objectFile);
			obIn = new ObjectInputStream(fileIn);
			// Only "lat_long" is read. The cast does not check element types, so a wrong element
			// type shows up only when the list is used.
			if(objectFileName.equals("lat_long")) {	
				readObject = (List<CoordinateDTO>) obIn.readObject();
				obIn.close();	}
		} catch (StreamCorruptedException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (FileNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} catch (IOException e) {
			readObject = null;
			Logging.log(Log.getStackTraceString(e));
		} catch (ClassNotFoundException e) {
			Logging.log(Log.getStackTraceString(e));
		} finally {
			try {
				if (obIn != null) {
					obIn.close();
				} else if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return readObject;
	}
}
