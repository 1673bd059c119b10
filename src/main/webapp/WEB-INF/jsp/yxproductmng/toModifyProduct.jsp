<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Modify product</title></head><body>
<h1>Modify product</h1>
<%-- updateProduct reads productId from the query string, the other fields from the multipart body --%>
<c:url var="u" value="updateProduct.do"><c:param name="productId" value="${productId}"/></c:url>
<form action="${u}" method="post" enctype="multipart/form-data">
  Id <c:out value="${productId}"/><br>
  Name <input name="productName" value="<c:out value='${product.productName}'/>"><br>
  Type <select name="type_id"><c:forEach items="${typelist}" var="t"><option value="<c:out value='${t.id}'/>" ${t.id == product.typeId ? 'selected' : ''}><c:out value="${t.typeName}"/></option></c:forEach></select><br>
  Brand <select name="brand_id"><option value=""></option><c:forEach items="${brandlist}" var="b"><option value="<c:out value='${b.id}'/>" ${b.id == product.brandType ? 'selected' : ''}><c:out value="${b.brandName}"/></option></c:forEach></select><br>
  Feature <input name="feature" value="<c:out value='${product.feature}'/>"><br>
  Colour <input name="color" value="<c:out value='${product.color}'/>"><br>
  Specification <input name="specification" value="<c:out value='${product.specification}'/>"><br>
  Market price <input name="marketPrice" value="<c:out value='${marketPrice}'/>"><br>
  Mall price <input name="mallPrice" value="<c:out value='${mallPrice}'/>"><br>
  Description <textarea name="goodsRemark"><c:out value="${product.desc}"/></textarea><br>
  <input type="hidden" name="synState" value="<c:out value='${product.synState}'/>">
  <table border="1">
    <tr><th>Type</th><th>Sort</th><th>Image</th></tr>
    <c:forEach items="${images}" var="i">
    <tr><td><c:out value="${i.imgType}"/></td><td><c:out value="${i.sort}"/></td><td><img src="<c:out value='${i.savePath}'/>" alt="<c:out value='${i.savePath}'/>"></td></tr>
    </c:forEach>
  </table>
  <c:forEach items="${imgTypes}" var="t"><c:out value="${t.imageTypeDesc}"/> <input type="file" name="<c:out value='${t.inputName}'/>"><br></c:forEach>
  Extra image <input type="file" name="img_type${imgcount + 1}"><br>
  <input type="hidden" name="extendPropLength" value="${fn:length(extPropList)}">
  <c:forEach items="${extPropList}" var="c" varStatus="s">
    <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${s.index}" viewType="edit"/></div>
  </c:forEach>
  <input type="submit" value="Save"> <a href="productListInfo.do">Back</a>
</form>
</body></html>
