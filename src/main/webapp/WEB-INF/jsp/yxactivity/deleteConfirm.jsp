<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Delete activities</title></head><body>
<h1>Delete these activities?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.acCode}"/> <c:out value="${m.acName}"/></li></c:forEach></ul>
<form action="deleteYxActivity.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxActivity.do">Back</a></form>
</body></html>
