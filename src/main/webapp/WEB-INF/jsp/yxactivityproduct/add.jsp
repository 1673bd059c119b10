<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<%-- Add a product to a group-buy activity: its time, price tier, group size, stock per style (stock.keyword)
     and pay settings, and the extended properties of group-buy products. Saved as multipart by saveAcProduct. --%>
<html><head><meta charset="UTF-8"><title>Add a group-buy product</title></head><body>
<h1>Add a product to <c:out value="${acname}"/></h1>
<p><c:out value="${descproject}"/></p>
<form action="../yxactivityproductmp/saveAcProduct.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="ac_id" value="<c:out value='${acId}'/>">
  <input type="hidden" name="product_id" value="<c:out value='${product_id}'/>">
  Product <c:out value="${product_id}"/> (type <c:out value="${fGoodsSortCode}"/>)<br>
  Platform id <input name="platform_id" value="<c:out value='${platform_id}'/>"><br>
  Begins (yyyy-MM-dd HH:mm:ss) <input name="ac_begin_time"><br>
  Ends (yyyy-MM-dd HH:mm:ss) <input name="ac_end_time"><br>
  Group price <input name="prize"><br>
  Market price <input name="market_Price" value="<c:out value='${marketPrice}'/>"><br>
  Group size from <input name="min_count"> to <input name="max_count"><br>
  Lower limit of buyers <input name="lower_limit_num"><br>
  Number of products <input name="product_num"><br>
  <c:forEach items="${stock}" var="s">
  Stock of <c:out value="${s.key_words}"/> <input type="hidden" name="key_words" value="<c:out value='${s.key_words}'/>"><input name="stock"><br>
  </c:forEach>
  Per person at most <input name="apiece_num"><br>
  Per turn from <input name="minCountPerturn"> to <input name="maxCountPerturn"><br>
  Pay types allowed <input name="pay_type_allowed"><br>
  Deposit <input name="DEPOSIT"> refundable (y/n) <input name="dep_refundable" value="y"><br>
  Occupied <input name="occupied_count"><br>
  Pay time limit <input name="pay_time_limit"> unit <input name="pay_limit_unit"><br>
  Second pay stage <input name="pay_limit_stage"><br>
  Stock transfer (<c:out value="${transfer}"/>): needed (y/n) <input name="need_remit" value="n"> state <input name="remit_state" value="notremited"><br>
  Serial number <input name="serialnum"><br>
  <input type="hidden" name="extendPropLength" value="${fn:length(extPropList)}">
  <c:forEach items="${extPropList}" var="c" varStatus="s">
  <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${s.index}" viewType="edit"/></div>
  </c:forEach>
  <input type="submit" value="Save">
  <c:url var="back" value="toAcList.do"><c:param name="acId" value="${acId}"/></c:url><a href="${back}">Back</a>
</form>
</body></html>
