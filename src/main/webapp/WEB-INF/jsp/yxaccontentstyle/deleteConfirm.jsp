<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete content styles</title></head><body>
<h1>Delete these content styles?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.id}"/> <c:out value="${m.acId}"/> <c:out value="${m.dataId}"/></li></c:forEach></ul>
<form action="deleteYxAcContentStyle.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxAcContentStyle.do">Back</a></form>
</body></html>
