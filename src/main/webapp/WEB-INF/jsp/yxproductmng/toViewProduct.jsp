<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Product</title></head><body>
<h1>Product</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${productId}"/></td></tr>
  <tr><th>Name</th><td><c:out value="${product.productName}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${product.typeName}"/></td></tr>
  <tr><th>Brand</th><td><c:out value="${product.brandName}"/></td></tr>
  <tr><th>Company</th><td><c:out value="${product.companyName}"/></td></tr>
  <tr><th>Feature</th><td><c:out value="${product.feature}"/></td></tr>
  <tr><th>Colour</th><td><c:out value="${product.color}"/></td></tr>
  <tr><th>Specification</th><td><c:out value="${product.specification}"/></td></tr>
  <tr><th>Market price</th><td><c:out value="${marketPrice}"/></td></tr>
  <tr><th>Mall price</th><td><c:out value="${mallPrice}"/></td></tr>
  <tr><th>Description</th><td><c:out value="${product.desc}"/></td></tr>
  <tr><th>Synchronisation</th><td><c:out value="${product.synState}"/></td></tr>
</table>
<h2>Images</h2>
<table border="1">
  <tr><th>Type</th><th>Sort</th><th>Image</th></tr>
  <c:forEach items="${images}" var="i">
  <tr><td><c:out value="${i.imgType}"/></td><td><c:out value="${i.sort}"/></td><td><img src="<c:out value='${i.savePath}'/>" alt="<c:out value='${i.savePath}'/>"></td></tr>
  </c:forEach>
</table>
<c:url var="q" value="beforeModifyProduct.do"><c:param name="productId" value="${productId}"/></c:url>
<a href="${q}">Modify</a> <a href="productListInfo.do">Back</a>
</body></html>
