/*
 * Two null-tolerant helpers read a value from a map under a key and return false or an empty
 * string, never null, when the map, key or search text is missing or blank.
 */
package com.melrolix.marketplat.base.extbase.util;

import com.melrolix.common.util.StringUtils;
import com.melrolix.marketplat.base.extbase.model.ContentStyleVO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FnExtendUtil {

	
	//判断Map中是否有key，并且存在searchString值
	public static boolean mapContainsValue(Map<String,String> rsmap, String key, String searchString) {
		if(rsmap != null && StringUtils.isNotBlank(key) && StringUtils.isNotBlank(searchString)){
			if(rsmap.containsKey(key)){
				String matchs = rsmap.get(key);
				// Substring match, not whole-token: a stored "abc,de" matches "bc". A key mapped
				// to null throws NullPointerException here.
				return matchs.contains(searchString);
			}
		}
		return false;
	}

	//返回Map中key对应列表里样式名为searchString的样式值，没有则返回空串
	public static  String getStyleValuefromMap(Map<String,List<ContentStyleVO>> rsmap, String key, String searchString) {
		if(rsmap != null && StringUtils.isNotBlank(key) && StringUtils.isNotBlank(searchString)){
			if(rsmap.containsKey(key)){
				List<ContentStyleVO> styleVOList = rsmap.get(key);
				Iterator<ContentStyleVO> iterator = styleVOList.iterator();
				while(iterator.hasNext()){
					ContentStyleVO vo = iterator.next();
					String styleName = vo.getStyleName();
					// The first style whose name equals the search text exactly wins; later
					// duplicates are ignored.
					if(StringUtils.isNotBlank(styleName) && styleName.equals(searchString)){
						return  vo.getStyleValue();
					}
				}
			}
		}
		return "";
	}
}
