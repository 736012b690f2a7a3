/*
 * Finds which of five third-party map apps are installed, and opens navigation to a destination in
 * the one the user picks. getThirdMapName checks each app's package name through isAvilible and
 * returns display labels. openMapApp later takes one of those labels and chooses a launcher
 * method. The Amap, Baidu and Tencent paths build URI-scheme intents that carry the destination,
 * converting coordinates between GCJ-02 and BD-09 where a branch needs it. The Sogou and Google
 * paths only open the app.
 */
package com.rennevel.cnvolunteer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ThirdMapUtils
{
	/**
	 * Created lazily by getInstance. The class has no instance fields, so every instance behaves
	 * the same.
	 */
	public static ThirdMapUtils thridMapUtils;
	/**
	 * isAvilible matches these exactly against the package names of installed apps.
	 */
	public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
	public static final String TENCENT_PACKAGENAME = "com.tencent.map";
	public static final String AMAP_PACKAGENAME = "com.autonavi.minimap";
	public static final String SOGOU_PACKAGEMAME = "com.sogou.map.android.maps";
	public static final String GOOGLE_PACKAGEMANE = "com.google.android.apps.maps";


	//腾讯的导航
	public static final String TENCENT_URI = "http://apis.map.qq.com/uri/v1/routeplan?";
	//高德的导航
	public static final String AMAP_URI = "URL: //uri.amap.com/navigation?";
	//百度导航的URI
	public static final String BAIDUMAP_URI = "baidumap://map/direction?";
	//百度步行的URl
	public static final String BAIDUWALKMAP_URI = "intent://map/walknavi?";

	public static ThirdMapUtils getInstance()
	{
		if (null==thridMapUtils){
			thridMapUtils = new ThirdMapUtils();
		}
		return thridMapUtils;
	}

	/**
	 * mapStyle must equal one of the five labels from getThirdMapName; any other value, including
	 * null, matches no branch and does nothing. The coordinates arrive as strings and are parsed
	 * by DimenUtils.parseDouble.
	 */
	public void openMapApp(Activity activity ,String mapStyle, String strAdress, String mLat,  String mLng,String address){
		if("高德地图".equals(mapStyle)){
			double lat = DimenUtils.parseDouble(mLat);
			double lon = DimenUtils.parseDouble(mLng);
			LatLng convertLatLng = new LatLng(lat,lon);
			// String concatenation formats the doubles, so a parsed 39.9 is sent as "39.9".
			String lats = "" + convertLatLng.latitude;
			String lngs = "" + convertLatLng.longitude;
			startUriGaoDeMap(activity,"",lats,lngs,address);
		}else if("百度地图".equals(mapStyle)){
			// The input is converted with gd2bd, treating it as GCJ-02, and joined as "lat,lng"
			// for the Baidu URI.
			LatLng c = gd2bd(DimenUtils.parseDouble(mLat),DimenUtils.parseDouble(mLng));
			startUriBaiduMap(activity,"",c.latitude+","+c.longitude,address);
		}else if("腾讯地图".equals(mapStyle)){
			double lat = DimenUtils.parseDouble(mLat);
			double lon = DimenUtils.parseDouble(mLng);
			LatLng convertLatLng = new LatLng(lat,lon);
			// map_bd2hx treats the input as BD-09 and returns a GCJ-02 "lat,lng" string, which
			// becomes the route's tocoord.
			startTencentUriMap(activity,"","",strAdress,ThirdMapUtils.map_bd2hx(convertLatLng.latitude,convertLatLng.longitude),address);
		}else if("搜狗地图".equals(mapStyle)){
			// No destination is passed; the app just opens at its launcher activity.
			startSogouMap(activity);
		}else if("谷歌地图".equals(mapStyle)){
			startGoogleMap(activity);
		}
	}


	/**
	 * 百度地图步行导航，起点为空
	 * @param latlng 终点："纬度,经度"
	 * @param address 终点：位置名
	 */
	public void startUriBaiduMap(Activity activity, String myLocationStr, String latlng, String address)
	{
		Intent intent = new Intent();
		// No package is set, so any app that handles the baidumap scheme receives the intent. If
		// none does, startActivity throws ActivityNotFoundException.
		intent.setData(Uri.parse(BAIDUMAP_URI + "origin=" + "" + "&destination=" + "name:" + Uri.encode(address) + "|latlng:" +
				latlng + "&mode=walking"));
		activity.startActivity(intent);
	}
	public void startUriGaoDeMap(Activity activity, String sourceApplication, String latitude, String longitude, String address)
	{

		Intent intent = new Intent();
		// The start fields are left empty, and the destination is given as dlat/dlon plus a
		// URI-encoded name, so spaces and Chinese text survive.
		intent.setData(Uri.parse("androidamap://route?sourceApplication=en"+ "+&slat=&slon=&sname=&dlat=" +
				latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&m=0&t=0&showType=1"));
		activity.startActivity(intent);
	}
	public final boolean isAvilible(Context context, String packageName){

		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// The full installed-package list is fetched on every call, so getThirdMapName fetches it
		// five times.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}


	/**
	 * Labels are added in a fixed order (Baidu, Amap, Tencent, Sogou, Google), and the list is
	 * empty when none of the apps is installed.
	 */
	public List<String> getThirdMapName(Context context){
		List<String> mMapName = new ArrayList<String>();

		if (isAvilible(context, BAIDUMAP_PACKAGENAME)) {
			mMapName.add("百度地图"); // 百度
		}
		if (isAvilible(context, AMAP_PACKAGENAME)) {
			mMapName.add("高德地图"); // 高德
		}
		if (isAvilible(context, TENCENT_PACKAGENAME)) {
			mMapName.add("腾讯地图"); // 腾讯
		}
		if (isAvilible(context, SOGOU_PACKAGEMAME)) {
			mMapName.add("搜狗地图"); // 搜狗
		}
		if (isAvilible(context, GOOGLE_PACKAGEMANE)) {
			mMapName.add("谷歌地图"); // 谷歌
		}
		return mMapName;
	}
	public void startSogouMap(Context context){
		//打开目标应用的MainActivity
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(SOGOU_PACKAGEMAME);
		context.startActivity(intent);
	}

	public void startGoogleMap(Context context){
		//打开目标应用的MainActivity

		Intent intent = context.getPackageManager().getLaunchIntentForPackage(GOOGLE_PACKAGEMANE);
		context.startActivity(intent);
	}
	/**
	 * 腾讯地图驾车路线规划
	 * @param latlon  终点：经纬度
	 * @param address 终点：位置名
	 */
	public void startTencentUriMap(Activity activity, String slat, String slon, String cname, String latlon, String address) {

		StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
				.append("&tocoord=")
				.append(latlon )
				.append("&to=" + Uri.encode(address));
		// "android.intent.action.VIEW" is the value of Intent.ACTION_VIEW.
		activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString())));
	}

	/**
	 * convert （BD -09 to GCJ-02）
	 */
	public static String map_bd2hx(double latitude,double longtitude) {
		// First removes the fixed BD-09 offsets, then works in polar form with small sine and
		// cosine corrections. For input 0.006, 0.0065, both x and y become 0, so the result is
		// zero for both parts.
		double x = longtitude - 0.0065;
		double y = latitude - 0.006;
		// Equals pi × 3000 / 180, about 52.36.
		final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		double gg_lng = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		// Returned as a "lat,lng" string rather than a LatLng, because that is the form the
		// Tencent tocoord parameter takes.
		return gg_lat + "," + gg_lng;
	}

	// GCJ-02 转 BD-09
	public final LatLng gd2bd(double latitude, double longitude){
		final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		double x = longitude, y = latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double gg_lng = z * Math.cos(theta) + 0.0065;
		double gg_lat = z * Math.sin(theta) + 0.006;

		return new LatLng(gg_lat, gg_lng);
	}

}
