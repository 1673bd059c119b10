<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Products of the group-buy activity</title></head><body>
<h1>Products of group-buy activity <c:out value="${acId}"/></h1>
<p>Published: <c:out value="${state == '1' ? 'yes' : 'no'}"/></p>
<%-- the product of the activity: a product id (as the product pickers give it), its platform and market price --%>
<form action="../../../acproduct/yxactivityproduct/beforeAddYxActivityProduct.do" method="get">
  <input type="hidden" name="acId" value="<c:out value='${acId}'/>">
  Product id <input name="productId"> Platform id <input name="platform_id"> Market price <input name="marketPrice">
  <input type="submit" value="Add a product">
</form>
<table border="1">
  <tr><th>Product</th><th>Number</th><th>Begins</th><th>Ends</th><th>Price</th><th>Type</th><th>Transfer</th><th>Serial number</th><th></th></tr>
  <c:forEach items="${listCom}" var="m">
  <c:url var="q" value=""><c:param name="acId" value="${acId}"/><c:param name="productId" value="${m.proId}"/><c:param name="acProductId" value="${m.id}"/></c:url>
  <tr>
    <td><c:out value="${m.proName}"/></td>
    <td><c:out value="${m.proNumber}"/></td>
    <td><c:out value="${m.startTime}"/></td>
    <td><c:out value="${m.endTime}"/></td>
    <td><c:out value="${m.proPrice}"/></td>
    <td><c:out value="${m.proType}"/></td>
    <td><c:out value="${m.remit_State}"/></td>
    <td><c:out value="${m.serialnum}"/></td>
    <td><a href="../../../acproduct/yxactivityproduct/detailYxActivityProduct.do${q}">View</a>
        <a href="../../../acproduct/yxactivityproduct/detailYxActivityProduct.do${q}&amp;operationType=modify">Edit</a>
        <c:url var="d" value="deleteYxGroupActivityProduct.do"><c:param name="acId" value="${acId}"/><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
<c:url var="orders" value="../../../yxacgoorder/queryYxActivityOrder.do"/><a href="${orders}">Group-buy orders</a>
</body></html>
