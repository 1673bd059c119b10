<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete tokens</title></head><body>
<h1>Delete these tokens?</h1>
<ul><c:forEach items="${list}" var="m"><li>${m.id} <c:out value="${m.tokenCode}"/></li></c:forEach></ul>
<form action="deleteYxSysToken.do" method="post"><input type="submit" value="Delete"> <a href="queryYxSysToken.do">Back</a></form>
</body></html>
