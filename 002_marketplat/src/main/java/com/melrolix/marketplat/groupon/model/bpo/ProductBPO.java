/*
 * Handles product records through two DAOs set by setters: product rows and images go through the
 * product DAO, and extended properties and their file and clob attachments go through the
 * extended-property DAO. addTX and updateTX write the product row first, then its property lists,
 * then attachments. Each attachment gets a new UUID and a linking property built by
 * postYxAcExtprop. Any exception in those two methods is logged and rethrown as AppException. The
 * area helpers turn area-code lists into quoted SQL value lists, area DTO sets and combotree
 * nodes.
 */
package com.melrolix.marketplat.groupon.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.util.UUID;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropDAO;
import com.melrolix.marketplat.common.util.BeanUtil;
import com.melrolix.marketplat.common.util.StringUtil;
import com.melrolix.marketplat.groupon.model.dao.ProductDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 说明：商品管理业务逻辑
 * 
 */
public class ProductBPO extends BpoSupport
{
	/**
	 * Both DAOs must be injected before any method is called; nothing here checks them for null.
	 */
	private ProductDAO myProductDAO;
	private YxExtpropDAO myYxExtpropDAO;
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * 返回产品扩展属性对应关系
	 * 
	 * @param dataId，condCode，propValue，fileId，clobId
	 */
	public YxAcExtprop postYxAcExtprop(String dataId, String condCode, String propValue, String fileId, String clobId)
	{
		// Every property built here has type "product". File links pass an empty clobId and clob
		// links pass an empty fileId.
		YxAcExtprop item = new YxAcExtprop();
		item.setPropType("product");
		item.setCondCode(condCode);
		item.setPropValue(propValue);
		item.setDataId(dataId);
		item.setFileId(fileId);
		item.setClobId(clobId);
		return item;
	}

	/**
	 * 返回产品扩展属性对应关系
	 * 
	 * @param productId
	 */
	public HashMap getYxProductExtProps(String productId)
	{
		// Keys are condition codes; if two rows share a code, the later row's value replaces the
		// earlier one.
		HashMap map = new HashMap();
		List<YxAcExtprop> list = myYxExtpropDAO.getYxAcExtprops(productId);
		for (int i = 0; i < list.size(); i++)
		{
			YxAcExtprop item = list.get(i);
			map.put(item.getCondCode(), item.getPropValue());
		}
		return map;
	}

	/**
	 * 修改产品提交事务
	 * 
	 */
	public void updateTX(YxProduct dto, List<YxAcExtprop> productProps, List<YxAcExtprop> saleProps, List<YxAcExtprop> scoreProps, List<YxProductImg> pictures,
			List<YxAcExtpropFile> files, List<YxAcExtpropClob> clobs, String companyId, String productId) throws AppException
	{
		try
		{
			myProductDAO.update(dto);
			// The old rows are read before the bulk delete below, so that file and clob links can
			// be carried over.
			List<YxAcExtprop> oldProps = myYxExtpropDAO.getYxAcExtprops(productId);
			myYxExtpropDAO.deleteYxAcExtprops(productId);
			myYxExtpropDAO.addYxAcExtprops(productProps);
			myYxExtpropDAO.addYxAcExtprops(saleProps);
			myYxExtpropDAO.addYxAcExtprops(scoreProps);
			List<YxAcExtprop> fileAndClobList = new ArrayList<YxAcExtprop>();
			for (YxAcExtprop old : oldProps)
			{
				boolean isFile = old.getFileId() != null && old.getFileId().length() > 0;
				boolean isClob = old.getClobId() != null && old.getClobId().length() > 0;
				// An old file link is kept only when no new files were sent, and an old clob link
				// only when no new clobs were sent. For example, with an old file link and an
				// empty files list, the link is re-added and survives the delete above. With two
				// new files, it is dropped and two fresh links replace it.
				if ((isFile && files.size() == 0) || (isClob && clobs.size() == 0))
				{
					fileAndClobList.add(old);
				}
			}
			// Stored clobs and files are cleared only when replacements arrive, which matches the
			// carry-over rule above.
			if (clobs.size() > 0)
			{
				myYxExtpropDAO.deleteAcExtpropClob(productId);
			}
			if (files.size() > 0)
			{
				myYxExtpropDAO.deleteAcExtpropFile(productId);
			}
			for (int i = 0; i < files.size(); i++)
			{
				YxAcExtpropFile file = files.get(i);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropFile(file, uuid);
				// A file link uses the code "contract", stores the file name as its value and the
				// new UUID as fileId.
				YxAcExtprop ext = postYxAcExtprop(productId, "contract", file.getFileName(), uuid, "");
				fileAndClobList.add(ext);
			}

			for (int m = 0; m < clobs.size(); m++)
			{
				YxAcExtpropClob clob = clobs.get(m);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropClob(clob, uuid);
				// A clob link keeps the clob's own condition code and uses the new UUID both as
				// value and as clobId.
				YxAcExtprop ext = postYxAcExtprop(productId, clob.getCondCode(), uuid, "", uuid);
				fileAndClobList.add(ext);
			}
			myYxExtpropDAO.addYxAcExtprops(fileAndClobList);
			// 图片信息存储
			if (pictures.size() > 0)
			{
				// Images are replaced only when the list is non-empty; an empty list leaves the
				// stored images as they are.
				myProductDAO.deleteProductImg(productId);
				myProductDAO.addProductImg(pictures);
			}

		}
		catch (Exception e)
		{
			log.error("更新商品异常:", e);
			throw new AppException("更新商品异常", e);
		}
	}

	/**
	 * 新增产品提交事务
	 * 
	 */
	public void addTX(YxProduct dto, List<YxAcExtprop> productProps, List<YxAcExtprop> saleProps, List<YxAcExtprop> scoreProps, List<YxProductImg> pictures,
			List<YxAcExtpropFile> files, List<YxAcExtpropClob> clobs, String companyId, String productId) throws AppException
	{
		try
		{
			myProductDAO.add(dto);
			// Empty property and picture lists are skipped here. The combined file/clob list below
			// is passed on even when empty.
			if (productProps.size() > 0)
			{
				myYxExtpropDAO.addYxAcExtprops(productProps);
			}
			if (saleProps.size() > 0)
			{
				myYxExtpropDAO.addYxAcExtprops(saleProps);
			}
			if (scoreProps.size() > 0)
			{
				myYxExtpropDAO.addYxAcExtprops(scoreProps);
			}
			if (pictures.size() > 0)
			{
				myProductDAO.addProductImg(pictures);
			}
			List<YxAcExtprop> fileAndClobList = new ArrayList<YxAcExtprop>();
			for (int i = 0; i < files.size(); i++)
			{
				YxAcExtpropFile file = files.get(i);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropFile(file, uuid);
				YxAcExtprop ext = postYxAcExtprop(productId, "contract", file.getFileName(), uuid, "");
				fileAndClobList.add(ext);
			}
			for (int m = 0; m < clobs.size(); m++)
			{
				YxAcExtpropClob clob = clobs.get(m);
				String uuid = UUID.getUUID();
				myYxExtpropDAO.addAcExtpropClob(clob, uuid);
				YxAcExtprop ext = postYxAcExtprop(productId, clob.getCondCode(), uuid, "", uuid);
				fileAndClobList.add(ext);
			}
			myYxExtpropDAO.addYxAcExtprops(fileAndClobList);
		}
		catch (Exception e)
		{
			log.error("新增商品:", e);
			throw new AppException("新增商品异常", e);
		}
	}

	/**
	 * 查询商品信息
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public YxProduct getYxProduct(String id) throws AppException
	{
		return myProductDAO.getYxProduct(id);
	}

	/**
	 * 通过查询yxproductid获取yxproductimg
	 * 
	 * @param productID
	 * @return
	 * @throws AppException
	 */
	public List<YxProductImg> getYxProductImg(String productID) throws AppException
	{
		return myProductDAO.getYxProductImg(productID);
	}

	public List<YxAcExtpropFile> getYxAcExtpropFiles(String dataId) throws AppException
	{
		return myYxExtpropDAO.getYxAcExtpropFiles(dataId);
	}

	public List<YxAcExtpropClob> getYxAcExtpropClobs(String dataId) throws AppException
	{
		return myYxExtpropDAO.getYxAcExtpropClobs(dataId);
	}

	public String getActivityState(String acId) throws AppException
	{
		return myProductDAO.getActivityState(acId);
	}

	/**
	 * 转换列表中的地区编号的bean
	 */
	public Set<TYxActivityAreaDTO> tranAreaList(List<TYxAreaCodeWbDTO> srcList)
	{
		// Only the area code is copied. Whether equal codes collapse into one entry depends on the
		// DTO's equals and hashCode.
		Set<TYxActivityAreaDTO> targetList = new HashSet<TYxActivityAreaDTO>();
		for (int i = 0; i < srcList.size(); i++)
		{
			TYxAreaCodeWbDTO srcDto = srcList.get(i);
			TYxActivityAreaDTO dto = new TYxActivityAreaDTO();
			dto.setAreaCode(srcDto.getAreaCode());
			targetList.add(dto);
		}
		return targetList;
	}

	/**
	 * 按逗号分隔的地区编号查询地区列表
	 */
	public List<TYxAreaCodeWbDTO> getAreaList(String condstring)
	{
		String cond = "";
		// sql条件转换，单引号转义
		String arr[] = condstring.split(",");
		// Several codes are each quoted with inner single quotes doubled, so "a,b" becomes
		// 'a','b'. A single value is quoted as a whole, so "x'y" becomes 'x''y'.
		if (arr.length != 1)
		{
			for (int i = 0; i < arr.length; i++)
			{
				if (i >= 1)
				{
					cond += ",";
				}
				cond += "'" + arr[i].replace("'", "''") + "'";
			}
		}
		else
		{
			cond = "'" + condstring.replace("'", "''") + "'";
		}
		return myProductDAO.getAreaList(cond);
	}

	// 将类别转换为combotree需要的树
	public List<Map<String, Object>> fillCombotree(String areaCode, Set<TYxActivityAreaDTO> actAreas)
	{
		Map areaMap = myProductDAO.listAreaCode(areaCode);
		// Returns null when StringUtil.formatNULL gives null for the map or when no activity areas
		// are supplied.
		if (StringUtil.formatNULL(areaMap) == null || actAreas == null)
		{
			return null;
		}
		// The codes are collected into a set so that fmtCombotree can look up selected codes
		// against the area map values.
		Set<String> areaCodeSet = new HashSet<String>();
		for (TYxActivityAreaDTO actArea : actAreas)
		{
			areaCodeSet.add(actArea.getAreaCode());
		}
		return AreaCodeUtil.fmtCombotree(areaCodeSet, BeanUtil.toList(areaMap.values()));
	}

	/**
	 * 查询地区信息
	 * 
	 * @param id
	 * @return
	 */
	public TYxAreaCodeWbDTO getArea(String id)
	{
		return myProductDAO.getArea(id);
	}

	public ProductDAO getMyProductDAO()
	{
		return myProductDAO;
	}

	public void setMyProductDAO(ProductDAO myProductDAO)
	{
		this.myProductDAO = myProductDAO;
	}

	public YxExtpropDAO getMyYxExtpropDAO()
	{
		return myYxExtpropDAO;
	}

	public void setMyYxExtpropDAO(YxExtpropDAO myYxExtpropDAO)
	{
		this.myYxExtpropDAO = myYxExtpropDAO;
	}
}
