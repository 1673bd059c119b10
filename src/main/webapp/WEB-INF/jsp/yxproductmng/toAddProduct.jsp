<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Add product</title></head><body>
<h1>Add product</h1>
<form action="saveProduct.do" method="post" enctype="multipart/form-data">
  Name <input name="productName"><br>
  Type <select name="type_id"><c:forEach items="${typelist}" var="t"><option value="<c:out value='${t.id}'/>"><c:out value="${t.typeName}"/></option></c:forEach></select><br>
  Brand <select name="brand_id"><option value=""></option><c:forEach items="${brandlist}" var="b"><option value="<c:out value='${b.id}'/>"><c:out value="${b.brandName}"/></option></c:forEach></select><br>
  Feature <input name="feature"><br>
  Colour <input name="color"><br>
  Specification <input name="specification"><br>
  Market price <input name="marketPrice"><br>
  Mall price <input name="mallPrice"><br>
  Description <textarea name="goodsRemark"></textarea><br>
  <c:forEach items="${imgTypes}" var="t"><c:out value="${t.imageTypeDesc}"/> <input type="file" name="<c:out value='${t.inputName}'/>"><br></c:forEach>
  Extra image <input type="file" name="img_type${imgcount + 1}"><br>
  <input type="hidden" name="extendPropLength" value="${fn:length(extPropList)}">
  <c:forEach items="${extPropList}" var="c" varStatus="s">
    <div><mp:extendPropShow config="${c}" extendProp="${extPropValMap[c.id]}" seqnum="${s.index}" viewType="edit"/></div>
  </c:forEach>
  <input type="submit" value="Save"> <a href="productListInfo.do">Back</a>
</form>
</body></html>
