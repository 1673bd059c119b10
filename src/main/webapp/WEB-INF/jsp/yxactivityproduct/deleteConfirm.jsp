<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Delete group-buy products</title></head><body>
<h1>Delete these group-buy products?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.id}"/> product <c:out value="${m.productId}"/> (<c:out value="${m.state}"/>)</li></c:forEach></ul>
<form action="deleteYxActivityProduct.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="javascript:history.back()">Back</a></form>
</body></html>
