<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete activity platforms</title></head><body>
<h1>Delete these activity platforms?</h1>
<ul><c:forEach items="${list}" var="m"><li>${m.id} <c:out value="${m.acName}"/> <c:out value="${m.platformCode}"/></li></c:forEach></ul>
<form action="deleteYxAcPlatform.do" method="post"><input type="submit" value="Delete"> <a href="queryYxAcPlatform.do">Back</a></form>
</body></html>
