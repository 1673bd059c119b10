<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<%-- Edit a product of a group-buy activity (rows m of the product, stock of its styles); saved as multipart by
     updateYxActivityProduct, which takes acProductId, acId and productId from the address. --%>
<html><head><meta charset="UTF-8"><title>Edit a group-buy product</title></head><body>
<c:set var="m" value="${m[0]}"/>
<h1>Edit <c:out value="${m.PRODUCT_NAME}"/></h1>
<c:url var="save" value="../yxactivityproductmp/updateYxActivityProduct.do"><c:param name="acProductId" value="${acProductId}"/><c:param name="acId" value="${acId}"/><c:param name="productId" value="${product_id}"/></c:url>
<form action="${save}" method="post" enctype="multipart/form-data">
  <input type="hidden" name="ac_id" value="<c:out value='${acId}'/>">
  <input type="hidden" name="product_id" value="<c:out value='${product_id}'/>">
  Begins (yyyy-MM-dd HH:mm:ss) <input name="ac_begin_time" value="<c:out value='${m.AC_BEGIN_TIME}'/>"><br>
  Ends (yyyy-MM-dd HH:mm:ss) <input name="ac_end_time" value="<c:out value='${m.AC_END_TIME}'/>"><br>
  Group price <input name="prize" value="<c:out value='${m.AC_PRIZE}'/>"><br>
  Market price <input name="market_Price" value="<c:out value='${m.ORIGINAL_PRIZE}'/>"><br>
  Group size from <input name="min_count" value="<c:out value='${price[0].MIN_COUNT}'/>"> to <input name="max_count" value="<c:out value='${price[0].MAX_COUNT}'/>"><br>
  Lower limit of buyers <input name="lower_limit_num" value="<c:out value='${m.LOWER_LIMIT_NUM}'/>"><br>
  Number of products <input name="product_num" value="<c:out value='${m.PRODUCT_NUM}'/>"><br>
  <%-- the styles of stock.keyword: <c:out value="${config}"/> --%>
  <c:forEach items="${stock}" var="s">
  Stock of <c:out value="${s.KEY_WORDS}"/> <input type="hidden" name="key_words" value="<c:out value='${s.KEY_WORDS}'/>"><input name="stock" value="<c:out value='${s.STOCK}'/>">
  transfer state <input name="stockRemitState" value="<c:out value='${empty s.REMIT_STATE ? "notremited" : s.REMIT_STATE}'/>"> (sold <c:out value="${s.SELLED_COUNT}"/>, occupied <c:out value="${s.OCCUPIED_COUNT}"/>)<br>
  </c:forEach>
  Per person at most <input name="apiece_num" value="<c:out value='${m.APIECE_MAX}'/>"><br>
  Per turn from <input name="minCountPerturn" value="<c:out value='${m.MINCOUNT_PERTURN}'/>"> to <input name="maxCountPerturn" value="<c:out value='${m.MAXCOUNT_PERTURN}'/>"><br>
  Pay types allowed <input name="pay_type_allowed" value="<c:out value='${m.PAY_TYPE_ALLOWED}'/>"><br>
  Deposit <input name="DEPOSIT" value="<c:out value='${m.DEPOSIT}'/>"> refundable (y/n) <input name="dep_refundable" value="y"><br>
  Occupied <input name="occupied_count"><br>
  Pay time limit <input name="pay_time_limit" value="<c:out value='${m.PPAY_TIME_LIMIT}'/>"> unit <input name="pay_limit_unit" value="<c:out value='${m.PPAY_LIMIT_UNIT}'/>"><br>
  Second pay stage <input name="pay_limit_stage" value="<c:out value='${m.PAY_LIMIT_STAGE}'/>"> (unit <c:out value="${m.PAY_LIMIT_UNITS}"/>)<br>
  Stock transfer (<c:out value="${transfer}"/>): needed (y/n) <input name="need_remit" value="<c:out value='${m.NEED_REMIT}'/>"> state <input name="remit_state" value="<c:out value='${m.REMIT_STATE}'/>"><br>
  Serial number <input name="serialnum" value="<c:out value='${m.SERIALNUM}'/>"><br>
  <c:if test="${isOpenCodePt}">Your area <c:out value="${areaCodeWb.areaName}"/><br></c:if>
  <input type="hidden" name="extendPropLength" value="${fn:length(extPropList)}">
  <c:forEach items="${extPropList}" var="c" varStatus="st">
  <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${st.index}" viewType="edit"/></div>
  </c:forEach>
  <input type="submit" value="Save">
  <c:url var="back" value="toAcList.do"><c:param name="acId" value="${acId}"/></c:url><a href="${back}">Back</a>
</form>
</body></html>
