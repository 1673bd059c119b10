<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete system interfaces</title></head><body>
<h1>Delete these system interfaces?</h1>
<ul><c:forEach items="${list}" var="m"><li>${m.id} <c:out value="${m.interfaceCode}"/> <c:out value="${m.interfaceName}"/></li></c:forEach></ul>
<form action="deleteYxSysInterface.do" method="post"><input type="submit" value="Delete"> <a href="queryYxSysInterface.do">Back</a></form>
</body></html>
