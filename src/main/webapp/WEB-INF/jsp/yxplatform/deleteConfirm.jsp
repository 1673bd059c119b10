<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Delete platforms</title></head><body>
<h1>Delete these platforms?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.code}"/> <c:out value="${m.name}"/></li></c:forEach></ul>
<form action="deleteYxPlatform.do" method="post"><input type="submit" value="Delete"> <a href="queryYxPlatform.do">Back</a></form>
</body></html>
