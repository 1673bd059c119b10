/*
 * A Struts admin action for a product library. It lists products with paging filters and prepares
 * the add, view and modify pages by putting the product, its types and brands, image slots and
 * extended properties on the request. It also saves and updates products sent as multipart forms.
 * The other methods rely on the facades, browse path and size limit that init fills. On save or
 * update the multipart body is parsed once: form fields become a map that builds the YxProduct,
 * while file items are written to a dated upload directory and turned into YxProductImg records by
 * image slot. Both then go to the product facade. A further endpoint sends the chosen products to
 * a sync bean named in config and marks them synchronized.
 */
package com.melrolix.marketplat.base.product.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.DateUtil;
import com.melrolix.common.util.UUID;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxAreaCodeWbFacade;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.ImageTypeVO;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.base.extprop.model.facade.YxExtpropFacade;
import com.melrolix.marketplat.base.product.intf.ISynProduct;
import com.melrolix.marketplat.base.product.model.facade.ProductBrandFacade;
import com.melrolix.marketplat.base.product.model.facade.ProductTypeFacade;
import com.melrolix.marketplat.base.product.model.facade.SynProductFacade;
import com.melrolix.marketplat.base.product.model.facade.YxProductFacade;
import com.melrolix.marketplat.common.db.DbOpertionService;
import com.melrolix.marketplat.common.util.DoubleUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 类名：YxProductMngAction<br>
 * 功能：商品库信息处理<br>
 */

public class YxProductMngAction extends BaseAdmAction {

    /**
     * Looked up by bean id in init; these stay null until init has run.
     */
    private ProductTypeFacade myProductTypeFacade;
    private ProductBrandFacade myProductBrandFacade;
    private YxProductFacade myYxProductFacade;
    private YxExtpropFacade myYxExtpropFacade;
    private YxActivityFacade myYxActivityFacade;
    private YxAreaCodeWbFacade myYxAreaCodeWbFacade;
    private DbOpertionService myDbOpertionService;
    private SynProductFacade mySynProductFacade;
    private YxAcExtpropTools myYxAcExtpropTools;

    /**
     * Compared with FileItem.getSize(), so the limit is in bytes; larger uploads are neither
     * written nor recorded.
     */
    private long maxSize;
    /**
     * URL prefix for uploaded files; it is put on the view pages so relative image paths can be
     * resolved.
     */
    private String browsepath;
    private DoubleUtil doubleUtil = new DoubleUtil();

    /**
     * Platform separator used to join the dated directory and the stored file name on disk.
     */
    private static final String SEPARATOR = System.getProperty("file.separator");

    private static final String PROP_TYPE = "product";

    private static SinoLogger log = SinoLogger.getLogger();

    /**
     * 初始化
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        WebPathUtil.getBrowsePath(request);

        this.myProductTypeFacade = (ProductTypeFacade) this.getBeanContext().getBean("myProductTypeFacade");
        this.myProductBrandFacade = (ProductBrandFacade) this.getBeanContext().getBean("myProductBrandFacade");
        this.myYxProductFacade = (YxProductFacade) this.getBeanContext().getBean("myYxProductFacade");
        this.myYxExtpropFacade = (YxExtpropFacade) this.getBeanContext().getBean("myYxExtpropFacade");
        this.myYxActivityFacade = (YxActivityFacade) this.getBeanContext().getBean("myYxActivityFacade");
        this.myYxAreaCodeWbFacade = (YxAreaCodeWbFacade) this.getBeanContext().getBean("myYxAreaCodeWbFacade");
        this.myDbOpertionService = (DbOpertionService) this.getBeanContext().getBean("myDbOpertionService");
        this.mySynProductFacade = (SynProductFacade) this.getBeanContext().getBean("mySynProductFacade");
        this.myYxAcExtpropTools = (YxAcExtpropTools) this.getBeanContext().getBean("myYxAcExtpropTools");

        // Held in a field so that handleProductContext can expose it to the page as "browsepath".
        this.browsepath = WebPathUtil.getBrowsePath(request);

        // Integer.parseInt throws if the upload.maxsize setting is missing or not numeric, which
        // makes init fail before any handler runs.
        this.maxSize = Integer.parseInt(GlobalConfig.getProperty("base.extend", "upload.maxsize"));
    }

    //根据查询条件条转到查询页面
    public ActionForward productListInfo(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Names the list whose paging state ExLimitUtil reads from the request and later writes
        // back.
        String tableId = "YxBaseProductList";
        String typeCode = request.getParameter("typeCode");
        String productName = request.getParameter("productName");
        String source_Type = request.getParameter("source_Type");
        //编辑时间
        String editTime = request.getParameter("editTime");
        BaseProductDTO dto = new BaseProductDTO();
        dto.setTypeCode(typeCode);
        dto.setProductName(productName);
        dto.setSource_Type(source_Type);
        dto.setEditTime(editTime);

        ILimitUtil limitUtil = new ExLimitUtil();
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        List prolist = myYxProductFacade.productListInfo(limit, dto);
        List typelist = myYxProductFacade.listProductType();
        // Written back after the query, so the page sees any state the facade put on the limit.
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("dto", dto);
        java.util.Date date = null;
        // The date is parsed only when editTime is non-empty, and it must be in yyyy-MM-dd form;
        // other text throws ParseException out of the action.
        if (dto.getEditTime() != null && !"".equals(dto.getEditTime())) {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dto.getEditTime());
            request.setAttribute("date", date);
        }

        request.setAttribute("prolist", prolist);
        request.setAttribute("typelist", typelist);
        return mapping.findForward("baseProductlist");
    }

    /**
     * 进入新增商品页面
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeEditProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        //查询商品所有类型
        this.listProductTypeAndBrand(request);
        // One ImageTypeVO per configured slot; imgcount tells the page how many upload inputs to
        // draw.
        List<ImageTypeVO> imgTypes = this.getImageTypeConfig();
        request.setAttribute("imgTypes", imgTypes);
        
        HashMap extPropMap = null;
        // An empty product id starts the extended properties with no stored values, as a new
        // product has none yet.
        myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, null, "", request);

        request.setAttribute("imgcount", imgTypes.size());
        return mapping.findForward("toAddProduct");
    }

    /**
     * 进入查看商品页面
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeViewProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String productID = request.getParameter("productId");
        String acId = request.getParameter("acId");
        if (acId == null) {
            acId = (String) request.getSession().getAttribute("acId");
        }
        HashMap extPropMap = null;
        // The page gets the product, its formatted prices and its images with browse-ready paths.
        this.handleProductContext(productID, extPropMap, request);
        return mapping.findForward("toViewProduct");
    }

    /**
     * 进入商品修改页面
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeModifyProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String productID = request.getParameter("productId");
        log.info("productID=" + productID);
        this.listProductTypeAndBrand(request);
        HashMap extPropMap = null;
        this.handleProductContext(productID, extPropMap, request);
        List<ImageTypeVO> imgTypes = this.getImageTypeConfig();
        // Unlike the add page, the product id is passed here so that the product's existing
        // extended-property values are loaded.
        myYxAcExtpropTools.initExtPropAndConfig(YxAcExtpropTools.EXT_PROPTYPE_PRODUCT, null, productID, request);

        request.setAttribute("imgTypes", imgTypes);
        request.setAttribute("imgcount", imgTypes.size());
        request.setAttribute("productId", productID);
        return mapping.findForward("toModifyProduct");
    }

    /**
     * 增加、修改商品时获取商品类型和品牌信息
     *
     * @throws Exception
     */
    public void listProductTypeAndBrand(HttpServletRequest request) throws Exception {
        //获取商品类型
        LimitInfo limit = new LimitInfo();
        // Only product types that are not deleted and are open are offered; brands below are
        // filtered only on not being deleted.
        limit.addFilterProperty(HqlProperty.getEq("isDelete", "n"));
        limit.addFilterProperty(HqlProperty.getEq("isOpen", "y"));
        List typelist = myProductTypeFacade.list(limit);
        request.setAttribute("typelist", typelist);
        //获取商品品牌列表
        LimitInfo limit2 = new LimitInfo();
        limit2.addFilterProperty(HqlProperty.getEq("isDelete", "n"));
        List brandlist = myProductBrandFacade.list(limit2);
        request.setAttribute("brandlist", brandlist);

    }

    /**
     * 处理商品参数
     *
     * @throws AppException
     * @throws UnsupportedEncodingException
     */
    public void handleProductContext(String productID, HashMap extPropMap, HttpServletRequest request) throws AppException, UnsupportedEncodingException {
        //根据商品id,获取商品对象
        YxProduct product = this.myYxProductFacade.getYxProduct(productID);
        // The product id attribute comes from the loaded object, not from the incoming parameter.
        request.setAttribute("product", product);
        request.setAttribute("browsepath", this.browsepath);
        request.setAttribute("productId", product.getId());
        //格式化市场价格
        String fmtMarketPrice = new DecimalFormat("0.00").format(product.getMarketPrice());
        // The page gets formatted text instead of the double, so 12.5 shows as "12.50" and 3 as
        // "3.00".
        request.setAttribute("marketPrice", fmtMarketPrice);
        //格式化商城价格
        String fmtMallPrice = new DecimalFormat("0.00").format(product.getMallPrice());
        request.setAttribute("mallPrice", fmtMallPrice);

        //商品图片
        List<YxProductImg> images = this.myYxProductFacade.getYxProductImg(productID);
        // Stored save paths are relative ("day/file"). Each is prefixed with the browse path here,
        // so the image objects handed to the page carry the full path.
        String browsePath = WebPathUtil.getBrowsePath(request);
        for (YxProductImg img : images) {
            img.setSavePath(browsePath + img.getSavePath());
        }
        request.setAttribute("images", images);

        log.info("productId=" + product.getId());
        log.info("marketPrice=" + fmtMarketPrice);
        log.info("browsepath=" + this.browsepath);
    }

    /**
     * 添加商品
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward saveProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        // The id is made before any file is handled because stored image file names begin with it.
        String productId = this.genrateProductId();

        FileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        // UTF-8 header decoding keeps non-ASCII upload file names readable.
        upload.setHeaderEncoding("utf-8");
        // Parsing reads the request body, so the same item list then serves both the form-field
        // map and the file handling.
        List items = upload.parseRequest(request);
        Map requestFromMap = getRequestFromMap(items, request);
        YxProduct product = this.postProduct(requestFromMap, request, productId);

        List<YxProductImg> pictures = new ArrayList<YxProductImg>();
        List<FileItem> otherFiles = new ArrayList<FileItem>();
        this.handleYxProductFile(items, productId, pictures, "add", otherFiles);
        // The facade gets the product, the picture records, the raw field map and the files not
        // tied to an image record.
        this.myYxProductFacade.saveInfo(product, pictures, requestFromMap, otherFiles);
        return mapping.findForward("toQueryAddProduct");
    }

    /**
     * 根据前台传参数获取product对象
     *
     * @param map
     * @param request
     * @param productId
     * @return
     */
    private YxProduct postProduct(Map map, HttpServletRequest request, String productId) {
        // Every product built from this form gets product type "acprivate" and source type "coop";
        // nothing in the form changes them.
        YxProduct product = new YxProduct();
        product.setId(productId);
        product.setRpoductType("acprivate");
        product.setSourceType("coop");
        product.setProductName((String) map.get("productName"));
        product.setTypeId((String) map.get("type_id"));
        product.setFeature((String) map.get("feature"));
        product.setBrandType((String) map.get("brand_id"));
        product.setColor((String) map.get("color"));
        product.setSpecification((String) map.get("specification"));
        // Double.parseDouble throws NullPointerException when the field is missing and
        // NumberFormatException when it is empty or not numeric, so both prices are required.
        product.setMarketPrice(Double.parseDouble(((String) map.get("marketPrice"))));
        product.setDesc((String) map.get("goodsRemark"));
        product.setMallPrice(Double.parseDouble(((String) map.get("mallPrice"))));
        // A form without a synState field stores the product as "notsynchronized".
        if (map.get("synState") == null)
            product.setSynState("notsynchronized");
        else
            product.setSynState((String) map.get("synState"));

        return product;
    }

    /**
     * 修改商品
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward updateProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // This comes from request parameters, not from the parsed multipart fields, so productId
        // has to travel in the query string of the post.
        String productId = request.getParameter("productId");

        FileItemFactory factory = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(factory);
        upload.setHeaderEncoding("utf-8");
        List items = upload.parseRequest(request);
        Map requestFromMap = getRequestFromMap(items, request);
        YxProduct product = this.postProduct(requestFromMap, request, productId);
        List<YxProductImg> pictures = new ArrayList<YxProductImg>();
        List<FileItem> otherFiles = new ArrayList<FileItem>();
        // "update" mode matches files to slots by input name instead of by position; see
        // handleYxProductFile.
        this.handleYxProductFile(items, productId, pictures, "update", otherFiles);
        this.myYxProductFacade.updateInfo(product, pictures, requestFromMap, otherFiles);
        return mapping.findForward("toQueryAddProduct");
    }


    /**
     * 进入参加活动的商品修改页面
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeEditActitityProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        return mapping.findForward("");
    }

    /**
     * 进入查看参加活动的商品页面
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeViewActivityProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        return mapping.findForward("");
    }

    /**
     * Replies with the plain word "ok" or "error" and returns null, so Struts forwards nowhere.
     * Products are marked synchronized only when the sync step reports success. If no bean with
     * the configured id exists, that step counts as done, so the products are marked without being
     * sent anywhere.
     */
    public ActionForward synProductupdateProduct(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        PrintWriter out = response.getWriter();
        boolean flag = false;
        try {
            String ids = request.getParameter("ids");
            log.info("ids=" + ids);
            // ids is a comma list, e.g. "a,b" gives ["a","b"]; a missing ids parameter throws
            // here, and the catch below turns that into "error".
            String[] idList = ids.split(",");
            //返回商品列表值
            List prodList = this.mySynProductFacade.getProductByIds(idList);
            List prodDetailList = this.mySynProductFacade.getProductInfo(prodList);
            //同步处理类，根据spring中的bean id指定
            String beanId = GlobalConfig.getProperty("base.extend", "synProductBeanId");
            log.info("beanId=" + beanId);
            boolean isDefine = this.getBeanContext().containsBean(beanId);
            log.info("isDefine=" + isDefine);
            if (isDefine) {

                ISynProduct handle = (ISynProduct) this.getBeanContext().getBean(beanId);
                // The detail rows are always passed with the "add" action, whatever state the
                // products were in.
                flag = handle.synProductInfo(prodDetailList, "add");
            } else {
                flag = true;
            }
            if (flag) {
                //更新同步标志
                for (int i = 0; i < prodList.size(); i++) {
                    // Each row from getProductByIds is a map keyed by column name, and its
                    // PRODUCT_ID is what gets updated.
                    HashMap data = (HashMap) prodList.get(i);
                    String prodId = (String) data.get("PRODUCT_ID");
                    this.mySynProductFacade.updateProductSynstate(prodId, "synchronized");
                }
            }
        } catch (Exception e) {
            log.error("商品同步失败", e);
        } finally {
            // Written in finally, so the caller gets exactly one word even when an exception was
            // logged.
            out.print(flag ? "ok" : "error");
            out.flush();
            out.close();
            out = null;
        }
        return null;
    }

    /**
     * Collects only form fields, decoded as UTF-8, and skips file items. Commas in a value become
     * the full-width "，" so that a plain comma can join repeated names: two "tag" fields "a" and
     * "b,c" give "a,b，c".
     */
    private Map getRequestFromMap(List items, HttpServletRequest request) throws UnsupportedEncodingException, FileUploadException {
        Map requestFromMap = new HashMap();
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            if (item.isFormField()) {
                String name = item.getFieldName();
                String value = item.getString("utf-8");
                log.info("name:= " + name + " value:=" + value);
                if (value != null) {
                    value = value.replaceAll(",", "，");
                }
                if (!requestFromMap.containsKey(name)) {
                    requestFromMap.put(name, value);
                } else {
                    String tempValue = (String) requestFromMap.get(name);
                    value = tempValue + "," + value;
                    requestFromMap.put(name, value);
                }
            } else {
                continue;
            }
        }
        return requestFromMap;
    }

    /** An image input of the add form that stands in its slot k: skipped (empty, over the size limit or not an image), it still moves the slot on. */
    private boolean isInputOfSlot(String type, int k, FileItem item) throws Exception {
        return "add".equals(type) && this.getImageTypeConfig().size() > k && item.getFieldName().equals(this.getImageTypeConfig().get(k).getInputName());
    }

    private boolean isImageSuffix(String fileName) {
        // Takes the text after the last dot and lowercases it, so "Photo.JPG" passes as "jpg",
        // "a.tar.gz" is checked as "gz", and a name with no dot is checked whole.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        return Arrays.asList("jpg", "jpeg", "png", "gif", "bmp").contains(suffix);
    }

    /**
     * k indexes the configured image slots and j is the 1-based sort order; in add mode both
     * advance together. Add mode matches files to slots by their order in the form. Once the slots
     * are used up, it matches inputs named img_type plus the current j. Update mode instead
     * matches by input name and ignores order. Accepted files are stored as productId_UUID.suffix
     * under today's directory.
     */
    private void handleYxProductFile(List items, String productId, List<YxProductImg> pictures, String type, List<FileItem> otherFiles) throws Exception {
        Iterator iter = items.iterator();
        int k = 0;
        int j = 1;
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            //处理图片类型
            if (!item.isFormField()) {
                log.info("file item = " + item.getName());
                // A file input left blank arrives with an empty name; in update mode it is simply
                // skipped.
                if (item.getName().equals("")) {
                    // an empty image input keeps its place: the next image meets its own input
                    if (isInputOfSlot(type, k, item)) {
                        k++;
                        j++;
                    }
                    continue;
                }
                //1、去除文件的路径信息
                String fileName = item.getName();
                // Some clients send the full client path, so only the last path element is kept as
                // the original name.
                fileName = truncateFileName(fileName);
                //2、文件大小大于允许的最大文件尺寸，表示不合格
                long fileSize = item.getSize();
                String oriFileName;
                if (fileSize > this.maxSize) {
                    log.error("上传文件超过大小限制......");
                    if (isInputOfSlot(type, k, item)) {
                        k++;
                        j++;
                    }
                } else if (!item.getFieldName().startsWith("PROP_VALUE") && !isImageSuffix(fileName)) {
                    log.error("上传文件类型不允许......");
                    if (isInputOfSlot(type, k, item)) {
                        k++;
                        j++;
                    }
                } else {
                    oriFileName = fileName;
                    //3、文件合格,重命名后上传到日期目录下
                    String _suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                    fileName = productId + "_" + UUID.getUUID() + "." + _suffix;
                    // The file is written to disk before its slot is decided; the returned day
                    // directory forms the relative save path.
                    String today = uploadFile(item, fileName);
                    YxProductImg p = new YxProductImg();
                    List<ImageTypeVO> imgTypes = this.getImageTypeConfig();
                    if ("add".equals(type)) {
                        // While configured slots remain, the file is taken as slot k, with that
                        // slot's type code and sort order j.
                        if (imgTypes.size() > k) {
                            ImageTypeVO imgvo = imgTypes.get(k);
                            if (item.getFieldName().equals(imgvo.getInputName())) {
                                //图片类别
                                p.setImgType(imgvo.getImageTypeCode());
                                //商品id
                                p.setProductId(productId);
                                //图片名称
                                p.setFileName(oriFileName);
                                //图片排序
                                p.setSort(j);
                                //图片全路径
                                p.setSavePath(today + "/" + fileName);
                                //文件大小
                                p.setFileLength((int) fileSize);
                            }
                            pictures.add(p);
                            k++;
                            j++;
                        } else {
                            // Past the configured slots, only an input named img_type plus the
                            // current j becomes an ext picture. For example, with three slots j is
                            // 4 afterwards, so the next file must come from img_type4 and is
                            // stored as ext4.
                            if (item.getFieldName().equals("img_type" + j)) {
                                p.setImgType("ext" + j);
                                p.setSort(j);
                                p.setProductId(productId);
                                //图片名称
                                p.setFileName(oriFileName);
                                //图片全路径
                                p.setSavePath(today + "/" + fileName);
                                //文件大小
                                p.setFileLength((int) fileSize);
                                pictures.add(p);
                                k++;
                                j++;
                            }
                            // Files past the configured slots go to otherFiles whether or not they
                            // matched an img_type input.
                            otherFiles.add(item);
                        }
                    } else {
                        // Update mode matches by name, so blank or missing inputs do not shift the
                        // others; sort is the slot's position plus one.
                        for (int g = 0; g < imgTypes.size(); g++) {
                            ImageTypeVO imgvo = imgTypes.get(g);
                            if (item.getFieldName().equals(imgvo.getInputName())) {
                                //图片类别
                                p.setImgType(imgvo.getImageTypeCode());
                                //商品id
                                p.setProductId(productId);
                                //图片名称
                                p.setFileName(oriFileName);
                                //图片排序
                                p.setSort(g + 1);
                                //图片全路径
                                p.setSavePath(today + "/" + fileName);
                                //文件大小
                                p.setFileLength((int) fileSize);

                                pictures.add(p);
                                break;
                            }
                        }
                        // Extra pictures img_type1 to img_type14 become ext1 to ext14, with the
                        // number as the sort.
                        for (int i = 1; i <= 14; i++) {
                            if (item.getFieldName().equals("img_type" + i)) {

                                p.setImgType("ext" + i);
                                p.setSort(i);
                                p.setProductId(productId);
                                //图片名称
                                p.setFileName(oriFileName);
                                //图片全路径
                                p.setSavePath(today + "/" + fileName);
                                //文件大小
                                p.setFileLength((int) fileSize);
                                pictures.add(p);
                                break;
                            }
                        }
                        // In update mode every accepted file is also handed on in otherFiles.
                        otherFiles.add(item);
                    }

                }
            }
        }

    }

    
    /**
     * Reads the imgfiletype setting as entries split on ";", each of the form
     * "inputName:code:desc". For example "img1:main:Main;img2:side:Side" yields two slots in that
     * order. An entry with fewer than three parts throws ArrayIndexOutOfBoundsException. The
     * setting is read again on each call, including once for every accepted file in
     * handleYxProductFile.
     */
    public List<ImageTypeVO> getImageTypeConfig() throws UnsupportedEncodingException {
        List<ImageTypeVO> list = new ArrayList<ImageTypeVO>();
        String config = GlobalConfig.getProperty("base.extend", "imgfiletype");
        String[] imgTypeArray = config.split(";");
        for (int i = 0; i < imgTypeArray.length; i++) {
            String imgTypeConfig = imgTypeArray[i];
            String[] imgTypeConfigArray = imgTypeConfig.split(":");
            ImageTypeVO vo = new ImageTypeVO();
            String inputName = imgTypeConfigArray[0];
            vo.setInputName(inputName);
            String imageTypeCode = imgTypeConfigArray[1];
            vo.setImageTypeCode(imageTypeCode);
            String imageTypeDesc = imgTypeConfigArray[2];
            vo.setImageTypeDesc(imageTypeDesc);
            list.add(vo);
        }
        return list;
    }

    /**
     * 文件上传
     *
     * @param item     上传文件
     * @param fileName 文件名称
     * @throws Exception
     */
    public String uploadFile(FileItem item, String fileName) throws Exception {
        // Returns only the day directory name, so callers store "day/fileName" relative to the
        // upload root.
        String basePath = WebPathUtil.getWebUploadPath();
        String today = isExistImgDir(basePath);
        File fNew = new File(basePath, today + SEPARATOR + fileName);
        log.info("" + fNew.getAbsolutePath());
        item.write(fNew);
        return today;
    }

    /**
     * 图片日期目录不存在时创建，返回日期目录名
     *
     * @param basePath
     */
    public String isExistImgDir(String basePath) {
        // One directory per calendar day, named yyyyMMdd from the current date.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(new Date());
        File file = new File(basePath + SEPARATOR + today);
        if (!file.exists() && !file.isDirectory()) {
            // mkdir creates a single level, so the upload root itself must already exist.
            file.mkdir();// 新建目录
        }
        return today;
    }

    /**
     * 截取文件名称
     *
     * @param fileName 文件路径
     * @return
     */
    public String truncateFileName(String fileName) {
        // Backslashes are tried first. "C:\a\b.jpg" gives "b.jpg", "dir/b.jpg" falls through to
        // the "/" split and gives "b.jpg", and a bare "b.jpg" is returned unchanged.
        String[] temp = fileName.split("\\\\");
        System.out.println("temp[] = " + Arrays.toString(temp));
        String m_fileName = "";
        if (temp.length > 1) {
            m_fileName = temp[temp.length - 1];
        } else {
            temp = fileName.split("/");
            m_fileName = temp[temp.length - 1];
        }
        return m_fileName;
    }

    //判断对象是否为空
    public boolean StringVerify(Object value) {
        // True for null or the empty string; for any other object only null counts as empty.
        if ("".equals(value) || value == null) {
            return true;
        }
        return false;
    }

    /**
     * 商品id 生成方法
     *
     * @return 生成的ID
     */
    public static String genrateProductId() {
        // "PD" plus a 14-digit timestamp plus 0 to 99 with no zero padding, so a draw of 7 adds
        // one digit and 42 adds two.
        String timeStr = DateUtil.format(new Date(), DateUtil.yyyyMMddHHmmss);
        Random r = new Random();
        int num = r.nextInt(100);
        return "PD" + timeStr + num;
    }

}
