<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><meta charset="UTF-8"><title>Admission conditions</title></head><body>
<h1>Admission conditions of activity <c:out value="${param.acId}"/></h1>
<c:forEach items="${groupList}" var="g">
<h2>Group at level <c:out value="${g.groupLevel}"/> (<c:out value="${indextreeProp[g.id]}"/>), <c:out value="${g.relation}"/>, <c:out value="${condCountByGroup[g.id]}"/> members</h2>
<ul>
<c:forEach items="${configList}" var="c">
  <c:set var="condKey">${g.id}_${c.condCode}</c:set><c:set var="cond" value="${condMap[condKey]}"/>
  <c:if test="${not empty cond}"><li><c:out value="${c.condName}"/> <c:out value="${empty selProp[cond.compareType] ? cond.compareType : selProp[cond.compareType]}"/>
    <c:forEach items="${fn:split(cond.compareValue, ',')}" var="v"><c:set var="optKey">${c.condCode}_${v}</c:set><c:out value="${empty mapConfigOption[optKey] ? v : mapConfigOption[optKey]}"/> </c:forEach></li></c:if>
</c:forEach>
</ul>
</c:forEach>
<h2>Other settings</h2>
<ul>
<c:forEach items="${condMap}" var="e"><c:if test="${fn:startsWith(e.key, 's_')}">
  <li><c:out value="${fn:substringAfter(e.key, 's_')}"/>: <c:out value="${e.value.compareType}"/> <c:out value="${e.value.compareValue}"/></li>
</c:if></c:forEach>
</ul>
<c:url var="e" value="beforeYxAcPreconditions.do"><c:param name="acId" value="${param.acId}"/></c:url><a href="${e}">Edit</a>
</body></html>
