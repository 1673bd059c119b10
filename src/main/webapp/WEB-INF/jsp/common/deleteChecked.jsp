<%-- Joins the checked boxes named "id" of the enclosing list form into its comma list "ids". --%>
<script>
function joinIds(form) {
  var ids = [];
  for (var i = 0; i < form.elements.length; i++) {
    var e = form.elements[i];
    if (e.name == 'id' && e.checked) ids.push(e.value);
  }
  form.ids.value = ids.join(',');
  return ids.length > 0;
}
</script>
