/*
 * Holds process-wide lookup tables in public static ConcurrentHashMaps that callers fill from
 * whole lists and then read by key. Most put methods clear their map and rebuild it, keying each
 * entry by id or by a composite string joined with underscores, and the matching get method must
 * rebuild that key in the same field order. The user table is filled once, when the class is first
 * loaded, from a properties file. A page cache holds activity lists keyed by city, state and page,
 * and a general string map offers plain put, get, remove and clear.
 */
package com.melrolix.marketplat.base.extbase.util;

import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.TYxProductDTO;
import com.melrolix.marketplat.base.dto.YxProductCompany;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcProductLineStyleDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityInfoVo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 转换类缓存，缓存数据字典内容
 */

public class ConvertUtilCache {

	/**
	 * Free-form string cache with no loader; entries stay until remove or clear is called.
	 */
	public static Map<String,String> vomap = new ConcurrentHashMap<String,String>();
	public static Map<String,List<YxActivityInfoVo>> cmap = new ConcurrentHashMap<String,List<YxActivityInfoVo>>();
	public static Map<String,String> areaMap = new ConcurrentHashMap<String,String>();
	public static Map<String,TUser> userMap = new ConcurrentHashMap<String,TUser>();
	public static Map<String,List<TYxAcProductLineStyleDTO>> productLineListMap = new ConcurrentHashMap<String,List<TYxAcProductLineStyleDTO>>();
	public static Map<String,TYxAcProductLineStyleDTO> productLineMap = new ConcurrentHashMap<String,TYxAcProductLineStyleDTO>();
	public static Map<String,TYxAcSubTemplatesDTO> subTemplateMap = new ConcurrentHashMap<String,TYxAcSubTemplatesDTO>();
	public static Map<String,TYxAcTemplatesDTO> templateMap = new ConcurrentHashMap<String,TYxAcTemplatesDTO>();
	public static Map<String,TYxAcProductDTO> acProductMap = new ConcurrentHashMap<String,TYxAcProductDTO>();
	public static Map<String,List<TYxAcContentStyleDTO>> acContentStyleMap = new ConcurrentHashMap<String,List<TYxAcContentStyleDTO>>();
	public static Map<String,TYxAcCustomDisplayDTO> acCustomDisplayMap = new ConcurrentHashMap<String,TYxAcCustomDisplayDTO>();
	public static Map<String,List<TYxAcCustomDisplayDTO>> acCustomDisplayListMap = new ConcurrentHashMap<String,List<TYxAcCustomDisplayDTO>>();
	public static Map<String,TYxAcCustomClobDTO> acClob = new ConcurrentHashMap<String,TYxAcCustomClobDTO>();
	public static Map<String,TYxProductDTO> productMap = new ConcurrentHashMap<String,TYxProductDTO>();
	public static Map<String,String> companyMap = new ConcurrentHashMap<String,String>();



	static{

		Properties pro = PropertiesUtils.getProperties("user_role.properties");
		Enumeration en = pro.propertyNames();
		while (en.hasMoreElements()){
			String key = (String) en.nextElement();
			String value = pro.getProperty(key) ;
			// Each value must split on "@@@" into at least three parts, passed in order to the
			// TUser constructor; a value with fewer parts throws ArrayIndexOutOfBoundsException
			// here, so class initialization fails.
			String[] varr = value.split("@@@");
			TUser user = new TUser(varr[0],varr[1],varr[2]);
			userMap.put(key, user);
		}
	}

	 public static void putProductLine(List<TYxAcProductLineStyleDTO> productLineStyleDTOList){
		 // Both maps are cleared before refilling, so a reader calling getProductLine or
		 // getProductLineList during the loop may get null for an entry not yet re-added.
		 // ConcurrentHashMap rejects null keys, so a DTO with a null acId or id throws
		 // NullPointerException.
		 productLineListMap.clear();
		 productLineMap.clear();
		 for(TYxAcProductLineStyleDTO dto : productLineStyleDTOList){
			 String acId = dto.getAcId();
			 // Groups DTOs by activity id in list order; for example, DTOs with acId A, B, A give
			 // A -> [first, third] and B -> [second].
			 if(productLineListMap.containsKey(acId)){
				 productLineListMap.get(acId).add(dto);
			 }else{
				 List<TYxAcProductLineStyleDTO> templist = new ArrayList<TYxAcProductLineStyleDTO>();
				 templist.add(dto);
				 productLineListMap.put(acId, templist);
			 }		 
			 productLineMap.put(dto.getId(), dto);
		 }
	 }
	 
	 public static TYxAcProductLineStyleDTO getProductLine(String id){
		 return productLineMap.get(id);
	 }
	 
	 /**
	  * Returns the cached list itself, so a caller that changes it changes the cache; null when
	  * the activity has no product lines.
	  */
	 public static List<TYxAcProductLineStyleDTO> getProductLineList(String acId){
		 return productLineListMap.get(acId);
	 }



	/**
	 * Prints one configured user's province code; throws NullPointerException if that login name
	 * is not in user_role.properties.
	 */
	public static void main(String[] args) {
		System.out.println(getUserByloginName("hn").getProvinceCode());
	}

	 /**
	  * The whole map is cleared before the put, so the cache holds at most one page and storing
	  * page 2 drops page 1. Key example: cityCode "C", acState "1", curPage "2" give "C_1_2".
	  */
	 public static void putCmap(String cityCode,String acState,String curPage,List<YxActivityInfoVo> value){
			cmap.clear();
			cmap.put(cityCode+"_"+acState+"_"+curPage, value);
	 }
	 
	 /**
	  * Arguments come in city, page, state order, unlike putCmap, yet the key is built in the same
	  * city_state_page order, so both reach the same entry.
	  */
	 public static List<YxActivityInfoVo> getCmap(String cityCode,String curPage,String acState){
		 return cmap.get(cityCode+"_"+acState+"_"+curPage);
	 }
	 
	 public static void removeCmap(String cityCode,String acState){
		 String prefix = cityCode+"_"+acState+"_";
		 // Removing while iterating the key set is allowed on ConcurrentHashMap; prefix "C_1_"
		 // drops "C_1_1" and "C_1_2" but, thanks to the trailing underscore, not "C_10_1".
		 for(String key : cmap.keySet()){
			 if(key.startsWith(prefix)){
				 cmap.remove(key);
			 }
		 }
	 }
	 
	 public static void clearCmap(){
		 cmap.clear();
	 }
	
	 public static void put(String key,String value){
		 vomap.put(key, value);
	 }
	 
	 public static String get(String key){
		 return vomap.get(key);
	 }
	 
	 public static void remove(String key){
		 vomap.remove(key);
	 }
	 
	 public static void clear(){
		 vomap.clear();
	 }
	 
	 /**
	  * 字典表地区代码加载到缓存
	  * @param allAreaCodeList 
	  */
	 public static void putAreaCode(List<TYxAreaCodeWbDTO> allAreaCodeList){
		 areaMap.clear();
		 for(TYxAreaCodeWbDTO dto : allAreaCodeList){
			 // A duplicate area code keeps the later name; a null code or name throws
			 // NullPointerException because ConcurrentHashMap refuses nulls.
			 areaMap.put(dto.getAreaCode(), dto.getAreaName());
		 }		 
	 }
	 
	 /**
	  * 获取地区名称
	  * @param areaCode
	  * @return String
	  */
	 public static String getAreaName(String areaCode){
		 return areaMap.get(areaCode);
	 }
	 
	/**
	 * 根据登录名获取用户
	 * @param loginName
	 * @return TUser
	 */
	 public static TUser getUserByloginName(String loginName){
		 return userMap.get(loginName);
	 }

	/**
	 * 子模板列表加载到缓存
	 * @param subtemplateList
	 */
	public static void putSubTemplate(List<TYxAcSubTemplatesDTO> subtemplateList){
		subTemplateMap.clear();
		for(TYxAcSubTemplatesDTO dto : subtemplateList){
			subTemplateMap.put(dto.getId(), dto);
		}
	}
	
	/**
	 * 从缓存中获取子模板内容
	 * @param id
	 * @return TYxAcSubTemplatesDTO
	 */
	public static TYxAcSubTemplatesDTO getSubTemplate(String id){
		return subTemplateMap.get(id);
	}

	public static void putAcProduct(List<TYxAcProductDTO> acProductList){
		acProductMap.clear();
		for(TYxAcProductDTO dto : acProductList){
			acProductMap.put(dto.getId(), dto);
		}
	}

	public static TYxAcProductDTO getAcProduct(String id){
		return acProductMap.get(id);
	}


	public static void putContentStyle(List<TYxAcContentStyleDTO> contentStyList){
		acContentStyleMap.clear();
		for(TYxAcContentStyleDTO dto : contentStyList){
			// Key joins data id and data type, e.g. dataId "12" with dataType "d_activity" gives
			// "12_d_activity"; getContentStyle must receive the same pair.
			String key = dto.getDataId()+"_"+dto.getDataType();
			if(acContentStyleMap.containsKey(key)){
				acContentStyleMap.get(key).add(dto);
			}else{
				List<TYxAcContentStyleDTO> templist = new ArrayList<TYxAcContentStyleDTO>();
				templist.add(dto);
				acContentStyleMap.put(key, templist);
			}

		}
	}

	public static List<TYxAcContentStyleDTO> getContentStyle(String dataId,String dataType){
		return acContentStyleMap.get(dataId+"_"+dataType);
	}

	public static void putCustom(List<TYxAcCustomDisplayDTO> customList){
		acCustomDisplayMap.clear();
		acCustomDisplayListMap.clear();
		for(TYxAcCustomDisplayDTO dto : customList){
			// Each DTO is indexed twice: singly by type_data_tag, e.g. "aclist_12_d_img", and in a
			// list by data_type, e.g. "12_aclist"; the two keys order the fields differently.
			String key = dto.getTemplateType()+"_"+dto.getDataId()+"_"+dto.getTagId();
			acCustomDisplayMap.put(key, dto);

			String lkey = dto.getDataId()+"_"+dto.getTemplateType();
			if(acCustomDisplayListMap.containsKey(lkey)){
				acCustomDisplayListMap.get(lkey).add(dto);
			}else{
				List<TYxAcCustomDisplayDTO> templist = new ArrayList<TYxAcCustomDisplayDTO>();
				templist.add(dto);
				acCustomDisplayListMap.put(lkey, templist);
			}
		}
	}

	public static List<TYxAcCustomDisplayDTO> getCustomList(String dataId,String templateType){
		return acCustomDisplayListMap.get(dataId+"_"+templateType);
	}

	public static TYxAcCustomDisplayDTO getCustom(String templateType,String dataId,String tagId){
		return acCustomDisplayMap.get(templateType+"_"+dataId+"_"+tagId);
	}



	public static void putTemplate(List<TYxAcTemplatesDTO> templateList){
		templateMap.clear();
		for(TYxAcTemplatesDTO dto : templateList){
			templateMap.put(dto.getId(), dto);
		}
	}

	public static TYxAcTemplatesDTO getTemplate(String id){
		return templateMap.get(id);
	}


	public static void putClob(List<TYxAcCustomClobDTO> clobList){
		acClob.clear();
		for(TYxAcCustomClobDTO dto : clobList){
			acClob.put(dto.getId(), dto);
		}
	}

	public static TYxAcCustomClobDTO getClob(String id){
		return acClob.get(id);
	}

	/**
	 * Unlike the other loaders this does not clear productMap, so entries from earlier calls stay
	 * and a repeated id is overwritten.
	 */
	public static void putProduct(List<TYxProductDTO> allProductList){
		for(TYxProductDTO dto : allProductList){
			productMap.put(dto.getId(), dto);
		}
	}

	public static TYxProductDTO getProduct(String id){
		return productMap.get(id);
	}

	public static void putCompanyCode(List<YxProductCompany> allCompanyCodeList){
		companyMap.clear();
		for(YxProductCompany dto : allCompanyCodeList){
			companyMap.put(dto.getCompanyNum(), dto.getCompanyName());
		}
	}

	/**
	 * The argument is matched against the company numbers stored by putCompanyCode.
	 */
	public static String getCompanyName(String areaCode){
		return companyMap.get(areaCode);
	}
}
