<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Delete assigned time ranges</title></head><body>
<h1>Delete these assigned time ranges?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.timelimitId}"/> <fmt:formatDate value="${m.assignedBegin}" pattern="yyyy-MM-dd HH:mm:ss"/> to <fmt:formatDate value="${m.assignedEnd}" pattern="yyyy-MM-dd HH:mm:ss"/></li></c:forEach></ul>
<form action="deleteYxSysTimeassigned.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxSysTimeassigned.do">Back</a></form>
</body></html>
