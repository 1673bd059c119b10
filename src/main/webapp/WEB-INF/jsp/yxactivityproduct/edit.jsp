<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Edit group-buy product</title></head><body>
<h1>Edit group-buy product <c:out value="${param.id}"/></h1>
<form action="editYxActivityProduct.do" method="post">
  Activity id <input name="acId"><br>
  Product id <input name="productId"><br>
  Number of products <input name="productNum"><br>
  State <input name="state"><br>
  Serial number <input name="serialnum"><br>
  <input type="submit" value="Save"> <a href="javascript:history.back()">Back</a>
</form>
</body></html>
