/*
 * Declares persistence for three kinds of record: boot ad entries looked up by file name, upload
 * entries, and upload error entries that pair a URL with a cookie key. Each kind can be listed,
 * saved and removed.
 */
package com.belvelix.ad.db.manager;

import android.content.ContentValues;

import com.belvelix.ad.bean.AdBootInfo;
import com.belvelix.ad.bean.AdUploadInfo;

import java.util.List;

public interface AdDBManager {
	   public List<AdBootInfo> getListBootAdInfo();
	   public boolean removeAllBootAdInfo();	   
	   public boolean saveListBootAdInfo(List<AdBootInfo> list);
	   public boolean saveBootAdInfo(AdBootInfo boot_Ad);
	   public AdBootInfo getBootAdInfo(String fileNmae);
	   public boolean removeBootAdInfoByfileName(String fileName);
	   public boolean removeBootAdInfo(AdBootInfo boot_Ad);
	   public List<AdUploadInfo> getListAdUploadInfo();
	   public boolean removeAllAdUploadInfo();	
	   public boolean saveAdUploadInfo(AdUploadInfo adupload);
	   public boolean saveListAdUploadInfo(List<AdUploadInfo> list);
	   
	   /**
	    * Error entries have no bean type. They are stored from plain strings and read back as
	    * ContentValues, so callers read their fields by key.
	    */
	   public boolean saveAdUploadErrorInfo(String url,String cookie);
	   public List<ContentValues> getListAdUploadErrorInfo();
	   public boolean removeAdUploadErrorInfo(String url);
}
