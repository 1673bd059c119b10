<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Product library</title></head><body>
<h1>Product library</h1>
<form action="productListInfo.do" method="get">
  Type <select name="typeCode"><option value="">all</option>
    <c:forEach items="${typelist}" var="t"><option value="<c:out value='${t.id}'/>" ${t.id == dto.typeCode ? 'selected' : ''}><c:out value="${t.typeName}"/></option></c:forEach></select>
  Name <input name="productName" value="<c:out value='${dto.productName}'/>">
  Source <input name="source_Type" value="<c:out value='${dto.source_Type}'/>">
  Edited on (yyyy-MM-dd) <input name="editTime" value="<c:out value='${dto.editTime}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeEditProduct.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<%-- synProductupdateProduct.do answers ok or error --%>
<form action="synProductupdateProduct.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Id</th><th>Name</th><th>Type</th><th>Goods or service</th><th>Market price</th><th>Source</th><th>Last edited</th><th>Synchronisation</th><th></th></tr>
  <c:forEach items="${prolist}" var="m">
  <c:url var="q" value=""><c:param name="productId" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.productName}"/></td>
    <td><c:out value="${m.typeName}"/></td>
    <td><c:out value="${m.thingTypeName}"/></td>
    <td><c:out value="${m.market_Price}"/></td>
    <td><c:out value="${m.source_Type}"/></td>
    <td><c:out value="${m.editTime}"/></td>
    <td><c:out value="${m.synState}"/></td>
    <td><a href="beforeViewProduct.do${q}">View</a> <a href="beforeModifyProduct.do${q}">Modify</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Synchronise checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
