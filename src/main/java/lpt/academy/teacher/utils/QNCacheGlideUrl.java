/*
 * A Glide URL whose cache key drops the expiry and token query parameters from token-signed URLs,
 * so one image fetched with fresh tokens maps to the same cache entry. getCacheKey uses the
 * shortened key only when the URL carries a token and an e parameter, and falls back to Glide's
 * default key otherwise.
 */
package lpt.academy.teacher.utils;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

public class QNCacheGlideUrl extends GlideUrl {

    private String mUrl;
    public QNCacheGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    /**
     * True only for a non-empty URL carrying a token query parameter.
     */
    private boolean checkQnUrl(){
        if(TextUtils.isEmpty(mUrl)){
            return false;
        }
        if(mUrl.contains("&token=") || mUrl.contains("?token=")){
            return true;
        }
        return false;
    }

    @Override
    public String getCacheKey() {
        // For a.jpg?e=123&token=abc the key is a.jpg. For a.jpg?token=abc there is no e parameter,
        // so the default key is used.
        return checkQnUrl() && !TextUtils.isEmpty(getQNCacheKey()) ? getQNCacheKey() : super.getCacheKey();
    }


    public String getQNCacheKey(){
        String result = null;
        // The expiry parameter itself, not a parameter whose name ends in "e".
        int index = Math.max(mUrl.indexOf("?e="), mUrl.indexOf("&e="));//去掉过期时间和token参数，作为缓存key
        if(index != -1){
            result = mUrl.substring(0,index);
        }
        return result;
    }

}
