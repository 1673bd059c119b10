<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Delete opportunity conditions</title></head><body>
<h1>Delete these opportunity conditions and their product links?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.acId}"/> <c:out value="${m.provider}"/> <fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd"/></li></c:forEach></ul>
<form action="deleteYxAcPrecondOpp.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcPrecondOpp.do">Back</a></form>
</body></html>
