<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Delete blacklist users</title></head><body>
<h1>Delete these blacklist users?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.acId}"/> <c:out value="${m.userId}"/> <c:out value="${m.strExtend1}"/></li></c:forEach></ul>
<form action="deleteYxActivityUserBlacklist.do" method="post"><input type="hidden" name="ids" value="<c:out value='${param.ids}'/>">
<input type="submit" value="Delete"> <a href="queryYxActivityUserBlacklist.do">Back</a></form>
</body></html>
