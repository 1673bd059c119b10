<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete condition zones</title></head><body>
<h1>Delete these condition zones?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.areaCode}"/> <c:out value="${m.areaName}"/></li></c:forEach></ul>
<form action="deleteYxPreconditionArea.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxPreconditionArea.do">Back</a></form>
</body></html>
