/*
 * Gives callers one facade over the extprop BPO. It reads config definitions by property and
 * activity type, reads and saves property values by data id, and fetches or deletes the file and
 * CLOB records tied to a data id. Every method is a single delegation, so behavior on missing ids
 * or empty lists is decided in the BPO.
 */
package com.melrolix.marketplat.base.extprop.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxExtpropConfig;
import com.melrolix.marketplat.base.extprop.model.bpo.YxExtpropBPO;

import java.util.List;

	/**
	* <p>Title: YxExtprop </p>
	* <p>Description: YxExtprop FACADE</p>
	*/
	public class YxExtpropFacade {
		
		private static final SinoLogger log = SinoLogger.getLogger();
		/**
		 * Injected through setMyYxExtpropBPO; each method dereferences it, so it must be set
		 * first.
		 */
		private YxExtpropBPO  myYxExtpropBPO;
		
		/**
		 * <br>Description:获取propType和acType对应的扩展属性配置信息
		 * @param propType
		 * @param acType
		 * @throws AppException
		 */
		public List<YxExtpropConfig> getYxExtpropConfigs(String propType,String acType)throws AppException{
			return myYxExtpropBPO.getYxExtpropConfigs(propType, acType);
		}
		/**
		 * <br>Description:根据对象ID获取属性值
		 * @param dataId
		 * @throws AppException
		 */
		public List<YxAcExtprop> getYxAcExtprops(String dataId)throws AppException{
			return myYxExtpropBPO.getYxAcExtprops(dataId);
		}
		/**
		 * <br>Description:保存或更新扩展属性表属性值
		 * @param items
		 * @throws AppException
		 */
		public void addYxAcExtprops(List<YxAcExtprop> items)throws AppException{
			// The whole list goes to the BPO in one call, and whether items are inserted or
			// updated is decided there.
			myYxExtpropBPO.addYxAcExtprops(items);
		}
		/**
		 * <br>Description:根据对象id取通用附件
		 * @param dataId
		 * @throws AppException
		 */
		public List<YxAcExtpropFile> getYxAcExtpropFiles(String dataId)throws AppException{
			return myYxExtpropBPO.getYxAcExtpropFiles(dataId);
		}
		/**
		 * <br>Description:根据对象id取HTML文本类型扩展字段信息
		 * @param dataId
		 * @throws AppException
		 */
		public List<YxAcExtpropClob> getYxAcExtpropClobs(String dataId)throws AppException{
			return myYxExtpropBPO.getYxAcExtpropClobs(dataId);
		}
		/**
		 * <br>Description:根据对象id和condcode 取HTML文本类型扩展字段信息
		 * @param dataId
		 * @param condCode
		 * @throws AppException
		 */
		public YxAcExtpropClob getYxAcExtpropSingleClobs(String dataId,String condCode)throws AppException{
			return myYxExtpropBPO.getYxAcExtpropSingleClobs(dataId, condCode);
		}
		/**
		 * <br>Description:根据对象id删除通用HTML文本
		 * @param dataId
		 */
		public void deleteAcExtpropFile(String dataId){
			  // Unlike the getters, this method and deleteAcExtpropClob declare no AppException,
			  // so failures can reach the caller only as unchecked exceptions.
			  myYxExtpropBPO.deleteAcExtpropFile(dataId);
		}
		/**
		 * <br>Description:根据对象ID删除通用HTML文本
		 * @param dataId
		 */
		public void deleteAcExtpropClob(String dataId) {
			 myYxExtpropBPO.deleteAcExtpropClob(dataId);
		}
		
		/**
		 * Returns a single value as a String for one key of the given data id, as computed by the
		 * BPO.
		 */
		public String getYxAcExtprop(String dataId,String key)throws AppException{
			return myYxExtpropBPO.getYxAcExtprop(dataId, key);
		}
		
		public YxExtpropBPO getMyYxExtpropBPO() {
			return myYxExtpropBPO;
		}

		public void setMyYxExtpropBPO(YxExtpropBPO myYxExtpropBPO) {
			this.myYxExtpropBPO = myYxExtpropBPO;
		}
	}
