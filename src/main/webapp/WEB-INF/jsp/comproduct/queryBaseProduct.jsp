<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Choose a product</title></head><body>
<h1>Choose a product</h1>
<form action="queryBaseProduct.do" method="get">
  Type <select name="typeCode"><option value="">all</option>
    <c:forEach items="${typelist}" var="t"><option value="<c:out value='${t.id}'/>" ${t.id == dto.typeCode ? 'selected' : ''}><c:out value="${t.typeName}"/></option></c:forEach></select>
  Name <input name="productName" value="<c:out value='${dto.productName}'/>">
  <input type="submit" value="Search">
</form>
<table border="1">
  <tr><th></th><th>Id</th><th>Name</th><th>Type</th><th>Goods or service</th><th>Market price</th><th>Last edited</th></tr>
  <c:forEach items="${prolist}" var="m">
  <tr>
    <td><input type="radio" name="productId" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.productName}"/></td>
    <td><c:out value="${m.typeName}"/></td>
    <td><c:out value="${m.thingTypeName}"/></td>
    <td><c:out value="${m.market_Price}"/></td>
    <td><c:out value="${m.editTime}"/></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
</body></html>
