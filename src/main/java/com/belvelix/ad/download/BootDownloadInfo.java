/*
 * Holds one boot-ad file to download: its URL, a type code, the folder prefix ad_pid and an MD5,
 * with getName building the local file name from the MD5 and the URL's extension.
 */
package com.belvelix.ad.download;

/**
 * 实体类
 */
public class BootDownloadInfo
{
    private String downloadUrl;
    private String name;
    private String downloadtype;//图片（image）音频（sound）视频（video）等其他
    /**
     * Defaults to "huan_ad"; BootDownloadRunnable.getDir uses it as the prefix of the temp folder.
     */
    private String ad_pid="huan_ad";
    private String ad_md5;

    public String getAd_md5()
    {
        return ad_md5;
    }
    public void setAd_md5(String ad_md5)
    {
        this.ad_md5 = ad_md5;
    }
    public String getAd_pid()
    {
        return ad_pid;
    }
    public void setAd_pid(String ad_pid)
    {
    }
    public String getDownloadUrl()
    {
        return downloadUrl;
    }
    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }
    public String getName()
    {
        setName(ad_md5+"."+downloadUrl.substring(downloadUrl.lastIndexOf('.')+1));
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public String getDownloadtype()
    {
        return downloadtype;
    }
    public void setDownloadtype(String downloadtype)
    {
        this.downloadtype = downloadtype;
    }
    @Override
    public String toString()
    {
        return "BootDownloadInfo [downloadUrl=" + downloadUrl + ", name="
                + name + ", downloadtype=" + downloadtype + ", ad_pid="
                + ad_pid + ", ad_md5=" + ad_md5 + "]";
    }
}
