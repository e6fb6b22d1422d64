/*
 * Implements the store by turning beans into ContentValues and back, and passing them to query,
 * insert and delete on a BaseDbEx for three content URIs. getInstance must run first, since it is
 * the only place mDbEx is created, and every method uses that static helper. Every list read
 * follows one pattern: query ordered by _id ascending, convert each row, then close the shared
 * cursor field in finally. Most failures are caught and logged rather than thrown, so callers
 * learn the outcome only from the boolean or null return values.
 */
package com.belvelix.ad.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.belvelix.ad.bean.AdBootInfo;
import com.belvelix.ad.bean.AdUploadInfo;
import com.belvelix.ad.db.AdBootInfoBase;
import com.belvelix.ad.db.AdUploadErrorInfoBase;
import com.belvelix.ad.db.AdUploadInfoBase;
import com.belvelix.ad.db.BaseDbEx;

import java.util.ArrayList;
import java.util.List;

public class AdDBManagerImpl implements AdDBManager {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static  AdDBManagerImpl mInstance;
	/**
	 * Shared database helper used by every method. It is assigned only inside getInstance,
	 * together with mInstance.
	 */
	private static BaseDbEx mDbEx;
	/**
	 * Shared by every query method: each one resets it, queries, and closes it in finally.
	 */
	private Cursor cursor;
	private Context mContext = null;
	private String TAG = "AdDBManagerImpl";
	public AdDBManagerImpl(Context context) {
        mContext = context;
    }
	/**
	 * The context given on later calls is ignored, because both static fields are set only once.
	 */
	public static AdDBManagerImpl getInstance(Context context){
    	if(mInstance==null){
    		mInstance = new AdDBManagerImpl(context);
    		mDbEx = new BaseDbEx(context);
    	}
  	
    	return mInstance;
    }
	@Override
	public List<AdBootInfo> getListBootAdInfo() {
		cursor=null;
        List<AdBootInfo> ListAd=null;
    	List<AdBootInfo> mList=new ArrayList<AdBootInfo>();//存储遍历查找的结果
        try{
            cursor = mDbEx.query(AdBootInfoBase.CONTENT_URI,null,null,null,"_id ASC");
            if(cursor!=null){
                if(cursor.getCount()>0){
	                if(cursor.moveToFirst()){
	                	do{	                		
	                		mList.add(getADBootInfo(cursor));	  
	                	}while(cursor.moveToNext());
	                	// Assigned only after the whole loop completes, so an exception part way
	                	// through gives null, not a partial list.
	                	ListAd=mList;
	                }
               }else{
                	ListAd=mList;
               }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
       }
        return ListAd;
	}
	@Override
	public boolean removeAllBootAdInfo() {
		Log.d(TAG, "see the remove pre boot info db");
		
		try {
			mDbEx.delete(AdBootInfoBase.CONTENT_URI, null, null);

		} catch (Exception e) {

			Log.d(TAG, e.toString());
		}
		return true;
	}
	@Override
	public boolean saveListBootAdInfo(List<AdBootInfo> list) {
		Log.d(TAG, "see the save current boot info db ");
		if(list!=null){
		  try {
		      if(list.size()>0){
		    	  for(int i=0;i<list.size();i++){
		    		  Log.d(TAG, "see the db save=="+i+"=type="+list.get(i).getAd_type()+"=name="+list.get(i).getFile_name());		    		  
		    		  this.saveBootAdInfo( list.get(i));
		    	  }	    
		    	  return true;
		      }
		    

		  } catch (Exception e) {

			  Log.d(TAG, e.toString());
		  }
		}
		return false;
	}
	@Override
	public boolean saveBootAdInfo(AdBootInfo boot_Ad) {
		// True means the insert did not throw; the value insert returns is not checked.
		if (boot_Ad != null) {
			try {
				ContentValues values=putInfoToContentValues(boot_Ad);
				mDbEx.insert(AdBootInfoBase.CONTENT_URI,values);
				return true;



			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
		return false;
	}
	@Override
	public AdBootInfo getBootAdInfo(String fileNmae) {
		AdBootInfo ad = null;	
		cursor=null;
        AdBootInfo ad_boot=new AdBootInfo();
        try{        	
        	cursor = mDbEx.query(AdBootInfoBase.CONTENT_URI,null,"file_name=?",new String[]{fileNmae},"_id ASC");
            if((cursor!=null)&&(cursor.moveToFirst())){      
            	ad = getADBootInfo(cursor);                
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return ad;
	}
	@Override
	public boolean removeBootAdInfoByfileName(String fileName) {
		try {
			mDbEx.delete(AdBootInfoBase.CONTENT_URI, "file_name=?", new String[]{fileName});
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		return true;
	}
	@Override
	public boolean removeBootAdInfo(AdBootInfo boot_Ad) {
		try {
			mDbEx.delete(AdBootInfoBase.CONTENT_URI, "file_name=?", new String[]{boot_Ad.getFile_name()});
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		return true;
	}
	/**
	 * The cursor must already sit on a row. Columns are found by name, and these names must match
	 * those written by putInfoToContentValues for a record to round-trip.
	 */
	private AdBootInfo getADBootInfo(Cursor cursor){
		AdBootInfo ad=new AdBootInfo();
		ad.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
		ad.setPvm(cursor.getString(cursor.getColumnIndex("pvm")));
		ad.setPvtpm(cursor.getString(cursor.getColumnIndex("pvtpm")));
		ad.setAd_url(cursor.getString(cursor.getColumnIndex("ad_url")));
		ad.setAd_md5(cursor.getString(cursor.getColumnIndex("ad_md5")));
		ad.setAd_type(cursor.getString(cursor.getColumnIndex("ad_type")));
		ad.setAd_title(cursor.getString(cursor.getColumnIndex("ad_title")));
		ad.setCookie_key(cursor.getString(cursor.getColumnIndex("ad_cookie_key")));
		return ad;
    }
	/**
	 * Returns null for a null bean; saveBootAdInfo already rejects null before calling this.
	 */
	private ContentValues putInfoToContentValues(AdBootInfo AD) {
		if(AD==null){
			return null;
		}
		ContentValues values =new ContentValues();
		values.put("file_name", AD.getFile_name());
		values.put("pvm", AD.getPvm());
		values.put("pvtpm", AD.getPvtpm());
		values.put("ad_url", AD.getAd_url());	
		values.put("ad_md5", AD.getAd_md5());
		values.put("ad_type", AD.getAd_type());
		values.put("ad_title", AD.getAd_title());
		values.put("ad_cookie_key", AD.getCookie_key());
		Log.d(TAG, "see the AD.getAd_type()=="+AD.getAd_type());
		return values;
	}
	/**
	 * The bean's title goes to column title and its cookie to ad_cookie_key, which is the mapping
	 * getADUploadInfo reads back.
	 */
	private ContentValues putUploadInfoToContentValues(AdUploadInfo AD) {
		if(AD==null){
			return null;
		}
		ContentValues values =new ContentValues();
		values.put("pvm", AD.getPvm());
		values.put("pvtpm", AD.getPvtpm());
		values.put("title", AD.getAd_title());
		values.put("ad_cookie_key",AD.getAd_cookie());
		
		return values;
	}
	/**
	 * Returns null for a null or empty URL, but saveAdUploadErrorInfo checks the same condition
	 * first, so null values are never inserted from there.
	 */
	private ContentValues putUploadErrorInfoToContentValues(String url,String cookie) {
		if(url==null||url.equals("")){
			return null;
		}
		ContentValues values =new ContentValues();
		values.put("url", url);
		values.put("ad_cookie_key",cookie);
		return values;
	}
	private AdUploadInfo getADUploadInfo(Cursor cursor){
		AdUploadInfo ad=new AdUploadInfo();
		ad.setPvm(cursor.getString(cursor.getColumnIndex("pvm")));
		ad.setPvtpm(cursor.getString(cursor.getColumnIndex("pvtpm")));
		ad.setAd_title(cursor.getString(cursor.getColumnIndex("title")));
		ad.setAd_cookie(cursor.getString(cursor.getColumnIndex("ad_cookie_key")));
		return ad;
    }
	/**
	 * Column ad_cookie_key comes back under the key cookiekey, while url keeps its name; consumers
	 * of getListAdUploadErrorInfo must read cookiekey.
	 */
	private ContentValues getADUploadErrorInfo(Cursor cursor){
		ContentValues values =new ContentValues();
		values.put("cookiekey", cursor.getString(cursor.getColumnIndex("ad_cookie_key")));
		values.put("url",cursor.getString(cursor.getColumnIndex("url")));
		return values;
    }
	@Override
	public List<AdUploadInfo> getListAdUploadInfo() {
		cursor=null;
        List<AdUploadInfo> ListUpload=null;
    	List<AdUploadInfo> mList=new ArrayList<AdUploadInfo>();//存储遍历查找的结果
        try{
            cursor = mDbEx.query(AdUploadInfoBase.CONTENT_URI,null,null,null,"_id ASC");
            if(cursor!=null){
                if(cursor.getCount()>0){
	                if(cursor.moveToFirst()){
	                	do{	                		
	                		mList.add(getADUploadInfo(cursor));	  
	                	}while(cursor.moveToNext());
	                	ListUpload=mList;
	                }
               }else{
                	ListUpload=mList;
               }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
       }
        return ListUpload;
		
	}
	@Override
	public boolean removeAllAdUploadInfo() {
		Log.d(TAG, "see the remove history boot info db ");
		try {
			mDbEx.delete(AdUploadInfoBase.CONTENT_URI, null, null);
			return true;

		} catch (Exception e) {

			Log.d(TAG, e.toString());
		}
		
		return false;
	}
	@Override
	public boolean saveAdUploadInfo(AdUploadInfo adupload) {
		if (adupload != null) {			
			try {
				ContentValues values=putUploadInfoToContentValues(adupload);
				mDbEx.insert(AdUploadInfoBase.CONTENT_URI,values);

				return true;

			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
		return false;
	
	}
	@Override
	public boolean saveListAdUploadInfo(List<AdUploadInfo> list) {
		Log.d(TAG, "see the save history boot info db ");
		if(list!=null){
		  try {
		      if(list.size()>0){
		    	  for(int i=0;i<list.size();i++){
		    		  Log.d(TAG, "see the db save=="+i+"=getPvm="+list.get(i).getPvm()+"=getPvtpm="+list.get(i).getPvtpm());
		    		  this.saveAdUploadInfo( list.get(i));
		    	  }
		    	  
		    	  return true;
		      }
		    

		  } catch (Exception e) {

			  Log.d(TAG, e.toString());
		  }
		}
		return false;
	}
	@Override
	public boolean saveAdUploadErrorInfo(String url, String cookie) {
		try {
			if(url!=null&&!url.equals("")){
				ContentValues values=putUploadErrorInfoToContentValues(url,cookie);
				mDbEx.insert(AdUploadErrorInfoBase.CONTENT_URI,values);
				Log.d(TAG, "see save upload error info");
				return true;
			}
			
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		return false;
	}
	@Override
	public List<ContentValues> getListAdUploadErrorInfo() {
		cursor=null;
        List<ContentValues> ListUpload=null;
    	List<ContentValues> mList=new ArrayList<ContentValues>();//存储遍历查找的结果
        try{
            cursor = mDbEx.query(AdUploadErrorInfoBase.CONTENT_URI,null,null,null,"_id ASC");
            if(cursor!=null){
                if(cursor.getCount()>0){
	                if(cursor.moveToFirst()){
	                	do{	 
	                		mList.add(getADUploadErrorInfo(cursor));	  
	                	}while(cursor.moveToNext());
	                	ListUpload=mList;
	                }
               }else{
                	ListUpload=mList;
               }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
       }
        return ListUpload;
	}
	@Override
	public boolean removeAdUploadErrorInfo(String url) {
		int id = this.getFirstIdFromErrorInfo( url);
		Log.d(TAG, "see the remove index=="+id);
		if(id>-1){
			try {
				// The id is passed as a string selection argument; for example, 7 becomes "7".
				mDbEx.delete(AdUploadErrorInfoBase.CONTENT_URI, "_id=?",new String[]{""+id});
				Log.d(TAG, "see remove upload error info");
			} catch (Exception e) {
				Log.d(TAG, e.toString());
				return false;
			}
		}
		
		return true;
	}
	/**
	 * Returns the _id of the earliest row whose url matches, or -1 when none matches or the query
	 * fails.
	 */
	private int getFirstIdFromErrorInfo(String url) {
		int id = -1;
		
		cursor=null;
      
        try{
            cursor = mDbEx.query(AdUploadErrorInfoBase.CONTENT_URI,null,"url=?",new String[]{url},"_id ASC");
            if(cursor!=null){
                if(cursor.moveToFirst()){
	                	id = cursor.getInt(cursor.getColumnIndex("_id"));
               }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
       }
        return id;		  
	}
}
