<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Group-buy product</title></head><body>
<c:set var="m" value="${m[0]}"/>
<h1>Group-buy product <c:out value="${m.PRODUCT_NAME}"/></h1>
<table border="1">
  <tr><th>Activity product id</th><td><c:out value="${acProductId}"/></td></tr>
  <tr><th>Activity</th><td><c:out value="${m.AC_ID}"/></td></tr>
  <tr><th>Product</th><td><c:out value="${product_id}"/></td></tr>
  <tr><th>Begins</th><td><c:out value="${m.AC_BEGIN_TIME}"/></td></tr>
  <tr><th>Ends</th><td><c:out value="${m.AC_END_TIME}"/></td></tr>
  <tr><th>Group price</th><td><c:out value="${m.AC_PRIZE}"/></td></tr>
  <tr><th>Market price</th><td><c:out value="${m.ORIGINAL_PRIZE}"/></td></tr>
  <tr><th>Lower limit of buyers</th><td><c:out value="${m.LOWER_LIMIT_NUM}"/></td></tr>
  <tr><th>Number of products</th><td><c:out value="${m.PRODUCT_NUM}"/></td></tr>
  <tr><th>Per person at most</th><td><c:out value="${m.APIECE_MAX}"/></td></tr>
  <tr><th>Per turn</th><td><c:out value="${m.MINCOUNT_PERTURN}"/> - <c:out value="${m.MAXCOUNT_PERTURN}"/></td></tr>
  <tr><th>Pay types allowed</th><td><c:out value="${m.PAY_TYPE_ALLOWED}"/></td></tr>
  <tr><th>Deposit</th><td><c:out value="${m.DEPOSIT}"/></td></tr>
  <tr><th>Pay time limit</th><td><c:out value="${m.PPAY_TIME_LIMIT}"/> <c:out value="${m.PPAY_LIMIT_UNIT}"/></td></tr>
  <tr><th>Second pay stage</th><td><c:out value="${m.PAY_LIMIT_STAGE}"/> <c:out value="${m.PAY_LIMIT_UNITS}"/></td></tr>
  <tr><th>Stock transfer</th><td><c:out value="${m.NEED_REMIT}"/> <c:out value="${m.REMIT_STATE}"/> (<c:out value="${transfer}"/>)</td></tr>
  <tr><th>Serial number</th><td><c:out value="${m.SERIALNUM}"/></td></tr>
  <c:forEach items="${stock}" var="s">
  <tr><th>Stock of <c:out value="${s.KEY_WORDS}"/></th><td><c:out value="${s.STOCK}"/> (sold <c:out value="${s.SELLED_COUNT}"/>, occupied <c:out value="${s.OCCUPIED_COUNT}"/>, transfer <c:out value="${s.REMIT_STATE}"/>)</td></tr>
  </c:forEach>
  <c:forEach items="${extPropList}" var="c" varStatus="st">
  <tr><th><c:out value="${c.condName}"/></th><td><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${st.index}" viewType="view"/></td></tr>
  </c:forEach>
</table>
<c:url var="back" value="toAcList.do"><c:param name="acId" value="${acId}"/></c:url><a href="${back}">Back</a>
</body></html>
